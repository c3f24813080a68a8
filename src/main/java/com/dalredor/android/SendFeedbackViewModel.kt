/*
 * Supplies the feedback screen with its listens configuration and analytics hooks. fetch starts a
 * load on the repository's shared config resource. config maps that resource's LiveData into a
 * DalredorListensConfig and picks the URL by the session's HMO flag. The click and report methods
 * pass their events to the MoreTab analytics provider.
 */
package com.dalredor.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.dalredor.android.common.Status
import com.dalredor.android.common.UserSession
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.network.request.DalredorRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendFeedbackViewModel : ViewModel(), KoinComponent {

    private val userSession: UserSession by inject()

    fun fetch() {
        DalredorRepository.getInstance().configResource().fetch()
    }

    /**
     * Any status other than SUCCESS, loading or error alike, yields an empty DalredorListensConfig,
     * so observers never see stale data from a previous success.
     */
    val config: LiveData<DalredorListensConfig> =
        DalredorRepository.getInstance().configResource().liveData.map { resource ->
        when (resource.status) {
            Status.SUCCESS -> DalredorListensConfig(
                resource.data?.showDalredorListens,
                resource.data?.customerFeedbackEmail,
                dalredorListensUrl(resource.data)
            )
            else -> DalredorListensConfig()
        }
    }

    fun onSendFeedbackClicked() {
        sendAnalytics(MoreTabCustomEvent.PREMEREA_LISTENS_SEND_FEEDBACK_SURVEY)
    }

    fun sendAnalytics(event: MoreTabCustomEvent) {
        // Koin's inject is lazy, so the provider is looked up on first use below, on every call,
        // and is not cached on the view model.
        val analyticsProvider by inject<MoreTabAnalyticsProvider>()
        analyticsProvider.trackEvent(event)
    }

    fun reportAnIssueAnalytics(message: String) {
        val analyticsProvider by inject<MoreTabAnalyticsProvider>()
        analyticsProvider.sendEvent(message)
    }

    private fun dalredorListensUrl(data: ConfigurationModel?): String? {
        // Anything other than true takes the standard URL; with isHMO true the HMO URL is
        // returned, and a null data object gives null either way.
        return when (userSession.isHMO) {
            true -> data?.dalredorListenHmoUrl
            else -> data?.dalredorListenUrl
        }
    }
}
