/*
 * Holds the chatbot screen's state so it outlives a rotation, and connects the card renderer's
 * callbacks to the network interface and the view. Callers start loading with fetch(), and results
 * come back through adaptiveCard, which is the network interface's own LiveData. Card callbacks
 * either post to LiveData that the view observes (a replacement, or a scenario to open) or go
 * straight to the network (a submit). The analytics methods pick the event to send by comparing
 * scenario names. The network interface is disposed only in onCleared, so it stays alive through
 * rotations.
 */
package com.dalredor.android.chatbot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.PMAdaptiveCard
import com.dalredor.android.model.PMAdaptiveCards
import com.dalredor.android.model.PMSubmitAction
import com.dalredor.android.network.ScoutNetworkInterface
import com.dalredor.android.network.ScoutScenario

import io.adaptivecards.objectmodel.AdaptiveCard
import io.adaptivecards.objectmodel.HostConfig

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatbotViewModel(
    private val networkInterface: ScoutNetworkInterface,
    private val adaptiveCardWrapper: AdaptiveCardWrapperInterface
) : ViewModel(), AdaptiveCardCallbackInterface, KoinComponent {

    /**
     * This is the same LiveData object that the network interface exposes, so values from both
     * fetch() and send() arrive here.
     */
    val adaptiveCard: LiveData<LiveDataResource<PMAdaptiveCards>> = networkInterface.networkData

    /**
     * LiveData keeps only the latest value, so a newly attached observer gets the last (old card,
     * new card) pair again.
     */
    private val _adaptiveCardReplacement = MutableLiveData<Pair<PMAdaptiveCard, PMAdaptiveCard>>()
    val adaptiveCardReplacement: LiveData<Pair<PMAdaptiveCard, PMAdaptiveCard>> =
        _adaptiveCardReplacement
    /**
     * This is set from onOpenUrl. An observer receives the scenario that a card asked to open.
     */
    private val startChatBotMutableLiveData = MutableLiveData<ScoutScenario>()
    val startChatBotLiveData: LiveData<ScoutScenario> = startChatBotMutableLiveData

    /**
     * The cards shown so far and the last batch added to them. They live here, not in the list's
     * adapter, so a view made again (a rotation) shows the whole conversation, and the batch that
     * [adaptiveCard] hands again to its new observer is not added twice.
     */
    val shownCards = arrayListOf<AdaptiveCard>()
    var lastShownBatch: PMAdaptiveCards? = null

    fun fetch() {
        networkInterface.fetch()
    }

    fun isAuthenticationNeeded(): Boolean {
        // This is read from the scenario that the network interface was built for.
        return networkInterface.scenario.isAuthNeeded
    }

    override fun onCleared() {
        super.onCleared()
        // onCleared runs only when the owner finishes for good, not on rotation, so the network
        // lives exactly as long as this view model.
        networkInterface.dispose()
    }

    override fun onReplace(oldCard: PMAdaptiveCard, newCard: PMAdaptiveCard) {
        // Assigning to value must happen on the main thread, so this callback is expected to come
        // from the UI.
        _adaptiveCardReplacement.value = Pair(oldCard, newCard)
    }

    override fun onSend(
        submitAction: PMSubmitAction,
        renderedAdaptiveCard: PMRenderedAdaptiveCard
    ) {
        // The submit action's data is serialized together with the current inputs of the rendered
        // card, and the result is sent along with the action.
        networkInterface.send(
            submitAction,
            AdaptiveCardUtil.getSerializedArguments(submitAction.submitAction, renderedAdaptiveCard)
        )
    }

    override fun onOpenUrl(scenario: ScoutScenario) {
        startChatBotMutableLiveData.value = scenario
    }

    val hostConfig: HostConfig get() = adaptiveCardWrapper.hostConfig

    fun sendAnalytics(scenarioMethod: String) {
        // inject is a lazy delegate, so the provider is resolved only when one of the branches
        // below uses it. A scenario method that matches neither branch tracks nothing.
        val chatbotAnalyticsProvider by inject<ChatBotAnalyticsProvider>()
        when {
            scenarioMethod == "StartEligibilityScenario" -> chatbotAnalyticsProvider.trackEvent(
                CustomEvent.CHATBOT
            )
            scenarioMethod == "customerservice/open" -> chatbotAnalyticsProvider.trackEvent(
                CustomEvent.EXPRESS_HELP
            )
        }
    }

    fun scenarioLoadedAnalytics(scenario: String) {
        // Only this one scenario name records a state. Any other name is ignored.
        if (scenario == "StartDalredorListensScenario") {
            val chatbotAnalyticsProvider by inject<ChatBotAnalyticsProvider>()
            chatbotAnalyticsProvider.trackState(ScreenEvent.DALREDOR_LISTENS_SURVEY)
        }
    }

    fun scenarioFailedAnalytics(scenario: String) {
        if (scenario == "StartDalredorListensScenario") {
            val chatbotAnalyticsProvider by inject<ChatBotAnalyticsProvider>()
            chatbotAnalyticsProvider.trackState(ScreenEvent.PREMREA_LISTENS_ERROR)
        }
    }

    fun chatbotClosedAnalytics(scenario: String) {
        // This sends a close event only for the same survey scenario that the two methods above
        // track.
        if (scenario == "StartDalredorListensScenario") {
            val chatbotAnalyticsProvider by inject<ChatBotAnalyticsProvider>()
            chatbotAnalyticsProvider.trackEvent(CustomEvent.DALREDOR_LISTENS_SURVEY_CLOSE)
        }
    }

    fun sendMessageOfTheDayAnalytics(url: String) {
        val chatbotAnalyticsProvider by inject<ChatBotAnalyticsProvider>()
        // Unlike the methods above, this one tracks every call, whatever the URL is.
        chatbotAnalyticsProvider.messageOfTheDayViewed(url)
    }
}
