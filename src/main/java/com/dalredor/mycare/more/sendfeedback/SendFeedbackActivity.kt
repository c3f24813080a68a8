/*
 * Shows the Send Feedback layout in the shared virtual-care activity frame; startActivity builds
 * an explicit intent and hands it to the base class's launcher, and onCreate sets both the window
 * and toolbar title to the send-feedback string.
 */
package com.dalredor.mycare.more.sendfeedback

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dalredor.mycare.R
import com.dalredor.mycare.common.AbstractCommonVirtualCareActivity

class SendFeedbackActivity : AbstractCommonVirtualCareActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SendFeedbackActivity::class.java)
            AbstractCommonVirtualCareActivity.startActivity(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_send_feedback)
        getString(R.string.send_feedback_title).let { title ->
            setTitle(title)
            setToolBarTitle(title)
        }
    }
}
