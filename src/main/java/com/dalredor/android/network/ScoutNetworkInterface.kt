package com.dalredor.android.network

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.PMAdaptiveCards
import com.dalredor.android.model.PMSubmitAction

/**
 * A Scout data source. Results come through networkData, not as return values.
 */
interface ScoutNetworkInterface {
    fun fetch()

    fun dispose()

    /**
     * Defaults to a no-op, so sources that can't send may skip it.
     */
    fun send(submitAction: PMSubmitAction, msgPayload: String) = Unit

    val scenario: ScoutScenario

    val networkData: LiveData<LiveDataResource<PMAdaptiveCards>>
}
