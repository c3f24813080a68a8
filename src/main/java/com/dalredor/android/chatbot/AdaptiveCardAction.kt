/*
 * Handles taps on actions inside rendered Adaptive Cards for the chatbot. onAction dispatches on
 * the action's element type. A submit replaces the card with a submission card and then sends the
 * action through the callback. An OpenUrl whose scheme matches the custom value becomes a
 * ScoutScenario for in-app navigation, while any other URL opens in an external activity.
 * Show-card, media and unrecognised actions only display a toast, and a logger comes from Koin.
 */
package com.dalredor.android.chatbot

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.dalredor.android.common.PMLog
import com.dalredor.android.model.PMAdaptiveCard
import com.dalredor.android.model.PMSubmitAction
import com.dalredor.android.network.ScoutScenario
import io.adaptivecards.objectmodel.ActionType
import io.adaptivecards.objectmodel.BaseActionElement
import io.adaptivecards.objectmodel.BaseCardElement
import io.adaptivecards.objectmodel.OpenUrlAction
import io.adaptivecards.objectmodel.ShowCardAction
import io.adaptivecards.objectmodel.SubmitAction
import io.adaptivecards.renderer.RenderedAdaptiveCard
import io.adaptivecards.renderer.actionhandler.ICardActionHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

/**
 * Compared against the URI scheme, not its host, in onOpenUrl.
 */
private const val DEEP_LINK_CUSTOM_HOST = "scout"
/**
 * Read as a Boolean query parameter; when it is absent the screen counts as authenticated-only.
 */
private const val AUTH_QUERY_PARAM = "authenticated"

class AdaptiveCardAction(private val callback: AdaptiveCardCallbackInterface) : ICardActionHandler, KoinComponent {

    private val pmLog by inject<PMLog>()

    override fun onAction(actionElement: BaseActionElement, renderedCard: RenderedAdaptiveCard) {
        when (actionElement.GetElementType()) {
            ActionType.Submit -> onSubmit(actionElement, renderedCard)
            ActionType.ShowCard -> onShowCard(actionElement, renderedCard.view.context)
            ActionType.OpenUrl -> onOpenUrl(actionElement, renderedCard)
            else -> {
                val msg = "Unknown Action! ${actionElement.GetElementType()}"
                showToast(msg, renderedCard.view.context)
            }
        }
    }

    override fun onMediaPlay(mediaElement: BaseCardElement, renderedAdaptiveCard: RenderedAdaptiveCard) {
        val msg = "onMediaPlay not yet configured: $mediaElement"
        showToast(msg, renderedAdaptiveCard.view.context)
    }

    override fun onMediaStop(mediaElement: BaseCardElement, renderedAdaptiveCard: RenderedAdaptiveCard) {
        val msg = "onMediaStop not yet configured: $mediaElement"
        showToast(msg, renderedAdaptiveCard.view.context)
    }

    private fun showToast(msg: String, context: Context) {
        Toast
                .makeText(context, msg, Toast.LENGTH_LONG)
                .show()
    }

    private fun onSubmit(actionElement: BaseActionElement, renderedAdaptiveCard: RenderedAdaptiveCard) {
        // A failed cast throws, so neither callback runs.
        val action = SubmitAction.dynamic_cast(actionElement) ?: throw Throwable("Unable to convert BaseActionElement to SubmitAction.")

        // Only this subtype exposes adaptiveCard and matches the onSend callback signature.
        if (renderedAdaptiveCard !is PMRenderedAdaptiveCard) {
            throw InternalError("renderedAdaptiveCard is required to be an instance of PMRenderedAdaptiveCard." +
                    "Ensure that you are using `PMAdaptiveCardRenderer.getInstance()` vs. `AdaptiveCardRenderer.getInstance()`.")
        }

        // update view and send body to the bot
        try {
            val adaptiveCard = renderedAdaptiveCard.adaptiveCard
            val submissionCard = AdaptiveCardUtil.makeSubmissionCard(action, renderedAdaptiveCard)
            // adaptiveCard!! throws if the rendered card holds none, and that exception is not
            // caught here.
            callback.onReplace(PMAdaptiveCard(adaptiveCard!!), PMAdaptiveCard(submissionCard))
        } catch (e: IOException) {
            // Only an IOException from building the submission card is caught; it is logged, and
            // the send below still runs.
            pmLog.e(e)
        }

        callback.onSend(PMSubmitAction(action), renderedAdaptiveCard)
    }

    private fun onShowCard(actionElement: BaseActionElement, context: Context) {
        val action = ShowCardAction.dynamic_cast(actionElement)
                ?: throw InternalError("Unable to convert BaseActionElement to ShowCardAction object model.")
        val msg = "Show Card for ${action.GetTitle()}"
        showToast(msg, context)
    }

    private fun onOpenUrl(actionElement: BaseActionElement, renderedCard: RenderedAdaptiveCard) {
        val action = OpenUrlAction.dynamic_cast(actionElement)
                ?: throw InternalError("Unable to convert BaseActionElement to ShowCardAction object model.")
        val url = action.GetUrl()
        val uri = Uri.parse(url)

        when (uri.scheme) {

            // Navigate from the ChatBot to a deep-linked screen in the app
            DEEP_LINK_CUSTOM_HOST -> {
                val screen = uri.host!!
                val isAuthenicatedOnly = uri.getBooleanQueryParameter(AUTH_QUERY_PARAM, true)
                val scenario = ScoutScenario(screen, isAuthenicatedOnly)
                callback.onOpenUrl(scenario)
            }

            // Open the URL externally. I.e. in a browser, pdf, etc.
            else -> {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // NEW_TASK lets startActivity work when the view's context is not an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                // Shows a toast if no app can handle the URI.
                try {
                    // ActivityNotFoundException is the only failure turned into a toast; any other
                    // exception propagates.
                    renderedCard.view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showToast("No app can open $url", renderedCard.view.context)
                }
            }
        }
    }
}
