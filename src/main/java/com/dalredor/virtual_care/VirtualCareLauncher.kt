/*
 * Declares how virtual care screens open the services screen, the care app or a link; the category
 * screen launch does nothing unless overridden.
 */
package com.dalredor.virtual_care

import android.content.Context
import com.dalredor.android.model.VirtualCareCategory

interface VirtualCareLauncher {

    fun launchCategoryScreen(context: Context) {

    }

    fun launchServicesScreen(context: Context, category: VirtualCareCategory)

    fun launchMyCareApp(context: Context)

    fun launchLink(context: Context, url: String)
}
