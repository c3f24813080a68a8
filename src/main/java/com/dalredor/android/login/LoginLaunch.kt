/*
 * Navigation contract for opening the dashboard, account settings and health bot from a Context or
 * Activity.
 */
package com.dalredor.android.login

import android.app.Activity
import android.content.Context

interface LoginLaunch {
    fun launchDashboard(activity: Context)
    fun launchAccountSettings(activity: Context)

    fun launchHealthBot(activity: Activity)
}
