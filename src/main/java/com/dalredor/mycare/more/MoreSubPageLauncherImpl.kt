package com.dalredor.mycare.more

import android.app.Activity
import android.content.Context

import com.dalredor.android.network.ScoutScenario
import com.dalredor.android.subpages.gethelp.MoreSubPageLauncher
import com.dalredor.mycare.more.gethelp.GetHelpActivity
import com.dalredor.mycare.more.sendfeedback.SendFeedbackActivity

/**
 * Get help and send feedback open screens; account settings and both chatbot requests do nothing
 * here.
 */
class MoreSubPageLauncherImpl : MoreSubPageLauncher {

    override fun launchAccountSettings(context: Context) {
    }

    override fun launchChatbot(context: Activity, scoutScenario: ScoutScenario) {
    }

    override fun launchChatbotForFeedback(activity: Activity) {
    }

    override fun launchGetHelp(context: Context) {
        GetHelpActivity.startActivity(context)
    }

    override fun launchSendFeedback(context: Context) {
        SendFeedbackActivity.startActivity(context)
    }
}
