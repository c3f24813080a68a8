/*
 * Hosts the chatbot screen for a ScoutScenario passed in the launching intent. startActivity
 * stores the scenario as an extra, and onCreate reads it back, builds ChatbotViewModel through its
 * factory and sends analytics. A security overlay covers the content when the activity stops.
 * onShowContentFlow hides the overlay, and it runs directly when no authentication is needed.
 */
package com.dalredor.android.screens.chatbot

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dalredor.android.chatbot.AdaptiveCardWrapper
import com.dalredor.android.chatbot.ChatbotViewModel
import com.dalredor.android.chatbot.ChatbotViewModelFactory
import com.dalredor.android.chatbot.R
import com.dalredor.android.chatbot.databinding.ActivityChatbotBinding
import com.dalredor.android.common.BaseDalredorActivity
import com.dalredor.android.common.ConnectivityManager
import com.dalredor.android.common.ViewUtilities
import com.dalredor.android.network.ScoutScenario

class ChatbotActivity : BaseDalredorActivity() {
    private lateinit var binding: ActivityChatbotBinding
    lateinit var viewModel: ChatbotViewModel

    override fun onShowContentFlow() {
        binding.securityOverlay.visibility = View.GONE
    }

    /**
     * viewModel is lateinit and assigned in onCreate, so calling this before then throws
     * UninitializedPropertyAccessException. When authentication is needed, the base class flow
     * takes over instead.
     */
    override fun startActivityUIFlow() {
        if (viewModel.isAuthenticationNeeded()) {
            super.startActivityUIFlow()
        } else {
            ConnectivityManager(this, this).perform()
            onShowContentFlow()
        }
    }

    override fun onStop() {
        super<BaseDalredorActivity>.onStop()
        // Re-covering the content on stop keeps it hidden until onShowContentFlow clears the
        // overlay again.
        binding.securityOverlay.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatbotBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            val intent = intent
            val scenario = getScenario(intent)
            // On recreation, such as rotation, ViewModelProvider returns the existing
            // ChatbotViewModel, so the factory's scenario only matters on first creation.
            viewModel = ViewModelProvider(
                this@ChatbotActivity,
                ChatbotViewModelFactory(scenario, AdaptiveCardWrapper.instance)
            )
                .get(ChatbotViewModel::class.java)

            // Runs on every onCreate, including recreation, so the event can be sent more than
            // once per chat.
            viewModel.sendAnalytics(scenario.method)

            closeButton.setOnClickListener {
                viewModel.chatbotClosedAnalytics(scenario.method)
                finish()
            }
        }
    }
    override fun finish() {
        super.finish()
        // Every finish, including the close button path, hides the keyboard and plays the reverse
        // of the opening transition.
        ViewUtilities.hideKeyboard(this)
        overridePendingTransition(R.anim.activity_in, R.anim.modal_out)
    }

    private fun getScenario(intent: Intent): ScoutScenario {
        // The cast throws if the extra is missing or is not a ScoutScenario.
        return intent.getSerializableExtra(CHATBOT_SCENARIO) as ScoutScenario
    }

    companion object {
        private const val CHATBOT_SCENARIO = "Scenario"

        @JvmStatic
        fun startActivity(scenario: ScoutScenario, activity: Activity?) {
            // With a null activity, nothing is launched.
            activity?.run {
                val intent = Intent(this, ChatbotActivity::class.java).apply {
                    putExtra(CHATBOT_SCENARIO, scenario)
                }
                startActivity(intent)
                overridePendingTransition(
                    R.anim.modal_in,
                    R.anim.activity_out
                )
            }
        }
    }
}
