package com.dalredor.mycare.login

import android.app.Activity
import android.content.Context

import com.dalredor.android.login.LoginLaunch
import com.dalredor.mycare.dashboard.DashboardCategoryActivity

/**
 * Only the dashboard destination launches a screen; the account settings and health bot requests
 * are accepted and ignored.
 */
class LoginLaunchImpl : LoginLaunch {

    override fun launchAccountSettings(activity: Context) {
    }

    override fun launchDashboard(activity: Context) {
        DashboardCategoryActivity.startActivity(activity)
    }

    override fun launchHealthBot(activity: Activity) {
    }
}
