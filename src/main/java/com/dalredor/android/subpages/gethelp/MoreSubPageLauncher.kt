/*
 * Declares entry points for opening the help, feedback, chatbot and account-settings screens.
 */
package com.dalredor.android.subpages.gethelp

import android.app.Activity
import android.content.Context
import com.dalredor.android.network.ScoutScenario

interface MoreSubPageLauncher {
    fun launchGetHelp(context: Context)
    fun launchSendFeedback(context: Context)
    /**
     * Chatbot launches take an Activity rather than a plain Context.
     */
    fun launchChatbot(context: Activity, scoutScenario: ScoutScenario)
    fun launchChatbotForFeedback(activity: Activity)
    fun launchAccountSettings(context: Context)
}
