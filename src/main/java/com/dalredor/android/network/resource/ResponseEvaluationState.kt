/*
 * Holds network-status signals shared with observers: a connection state that only offline results
 * change, a token-refresh failure flag, and a plain busy flag for refresh requests. reset puts
 * both streams back to neutral values.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalredor.android.network.service.ResultStatusType

class ResponseEvaluationState {

    private val connectionStateLiveData = MutableLiveData<ConnectionState>()
    private val tokenRefreshFailureLiveData = MutableLiveData<Boolean>()

    var isRefreshRequestBusy = false

    /**
     * Any status other than the two offline ones leaves the state unchanged. The equality checks
     * stop a state that observers already hold from being emitted again.
     */
    fun setConnectivityState(status: ResultStatusType) {
        if (status == ResultStatusType.OFFLINE_AIRPLANE_MODE) {
            if (connectionStateLiveData.value != ConnectionState.AIRPLANE_MODE) {
                connectionStateLiveData.value = ConnectionState.AIRPLANE_MODE
            }
        }
        if (status == ResultStatusType.OFFLINE) {
            if (connectionStateLiveData.value != ConnectionState.OFFLINE) {
                connectionStateLiveData.value = ConnectionState.OFFLINE
            }
        }
    }

    fun getConnectionState(): LiveData<ConnectionState> = connectionStateLiveData

    /**
     * Like the other setters, this assigns LiveData.value directly, so it must run on the main
     * thread.
     */
    fun setRefreshTokenFailureState(hasRefreshFailed: Boolean) {
        tokenRefreshFailureLiveData.value = hasRefreshFailed
    }

    fun getTokenRefreshFailureState(): LiveData<Boolean> = tokenRefreshFailureLiveData

    fun reset() {
        connectionStateLiveData.value = ConnectionState.UNSET
        tokenRefreshFailureLiveData.value = false
    }
}
