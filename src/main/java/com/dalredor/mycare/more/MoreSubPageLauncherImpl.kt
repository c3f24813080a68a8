/*
 * Implements MoreSubPageLauncher by passing each request to a screen's static startActivity, so
 * code that holds only the interface can open these screens without referring to their classes.
 */
package com.dalredor.mycare.more

import android.app.Activity
import android.content.Context

import com.dalredor.android.network.ScoutScenario
import com.dalredor.android.network.ScoutScenarios
import com.dalredor.android.screens.chatbot.ChatbotActivity
import com.dalredor.android.subpages.gethelp.MoreSubPageLauncher
import com.dalredor.android.subpages.accountsettings.AccountSettingsView
import com.dalredor.mycare.more.gethelp.GetHelpActivity
import com.dalredor.mycare.more.sendfeedback.SendFeedbackActivity

/**
 * Get help, send feedback, account settings and both chatbot requests open screens.
 */
class MoreSubPageLauncherImpl : MoreSubPageLauncher {

    override fun launchAccountSettings(context: Context) {
        AccountSettingsView.startActivity(context)
    }

    /**
     * Passes the caller's scenario through unchanged, whereas launchChatbotForFeedback always uses
     * DALREDOR_LISTENS; both chatbot calls need an Activity, while the other launchers accept any
     * Context.
     */
    override fun launchChatbot(context: Activity, scoutScenario: ScoutScenario) {
        ChatbotActivity.startActivity(scoutScenario, context)
    }

    override fun launchChatbotForFeedback(activity: Activity) {
        ChatbotActivity.startActivity(ScoutScenarios.DALREDOR_LISTENS, activity)
    }

    override fun launchGetHelp(context: Context) {
        GetHelpActivity.startActivity(context)
    }

    override fun launchSendFeedback(context: Context) {
        SendFeedbackActivity.startActivity(context)
    }
}
