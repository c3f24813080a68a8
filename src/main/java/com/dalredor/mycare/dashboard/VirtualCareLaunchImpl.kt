/*
 * Implements the virtual care launcher by opening a URL through an ACTION_VIEW intent and by
 * sending category requests to the dashboard services screen.
 */
package com.dalredor.mycare.dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalredor.android.model.VirtualCareCategory
import com.dalredor.virtual_care.VirtualCareLauncher
import org.koin.core.component.KoinComponent

class VirtualCareLaunchImpl : VirtualCareLauncher, KoinComponent {
    override fun launchLink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Uri.parse does not validate the string, and startActivity throws
        // ActivityNotFoundException when no installed app handles the URL.
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    override fun launchServicesScreen(context: Context, category: VirtualCareCategory) {
        DashboardServicesActivity.startActivity(context, category)
    }

    override fun launchMyCareApp(context: Context) {
    }

}
