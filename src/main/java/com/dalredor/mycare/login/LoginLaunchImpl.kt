/*
 * Implements LoginLaunch by passing each call straight to the target screen's static
 * startActivity, so code that holds only the interface can open these app screens.
 */
package com.dalredor.mycare.login

import android.app.Activity
import android.content.Context

import com.dalredor.android.login.LoginLaunch
import com.dalredor.android.network.ScoutScenarios
import com.dalredor.android.screens.chatbot.ChatbotActivity
import com.dalredor.android.subpages.accountsettings.AccountSettingsView
import com.dalredor.mycare.dashboard.DashboardCategoryActivity

/**
 * The dashboard, account settings and the health bot launch screens.
 */
class LoginLaunchImpl : LoginLaunch {

    override fun launchAccountSettings(activity: Context) {
        AccountSettingsView.startActivity(activity)
    }

    override fun launchDashboard(activity: Context) {
        DashboardCategoryActivity.startActivity(activity)
    }

    /**
     * Unlike the other two calls, this one needs an Activity and always opens the chatbot with the
     * ELIGIBILITY scenario.
     */
    override fun launchHealthBot(activity: Activity) {
        ChatbotActivity.startActivity(ScoutScenarios.ELIGIBILITY, activity)
    }
}
