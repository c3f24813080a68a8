/*
 * Checks a finished request result and, when it reports invalid authorization, starts or joins a
 * token refresh and waits for its outcome; any other result goes straight to the callback. The
 * isRefreshRequestBusy flag of the Koin-provided ResponseEvaluationState lets only the evaluator
 * that finds it clear issue the refresh, while every evaluator observes the refresh live data.
 * onChanged stores the new tokens or marks the refresh as failed, tells the callback on success
 * and then detaches. cancel detaches without waiting for the refresh.
 */
package com.dalredor.android.network.request

import androidx.lifecycle.Observer
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.Status
import com.dalredor.android.common.UserSession
import com.dalredor.android.model.LoginModel
import com.dalredor.android.model.ModelValidator
import com.dalredor.android.network.resource.RefreshTokenCallbackInterface
import com.dalredor.android.network.resource.ResponseEvaluationState
import com.dalredor.android.network.service.ResultStatusType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestEvalMreAuthorization<ModelType : ModelValidator>(private val refreshTokenCallBack: RefreshTokenCallbackInterface<ModelType>) : ResourceEvalInterface<ModelType>, Observer<LiveDataResource<LoginModel>>, KoinComponent {

    override fun evaluate(result: LiveDataResource<out ModelType>) {
        // LOCK lives in the companion, so evaluate runs one at a time across all instances, which
        // keeps the check and set of isRefreshRequestBusy from racing.
        synchronized(LOCK) {
            if (result.error == ResultStatusType.INVALID_AUTHORIZATION) {
                val userSession by inject<UserSession>()
                val responseState by inject<ResponseEvaluationState>()
                if (!responseState.isRefreshRequestBusy) {
                    responseState.isRefreshRequestBusy = true
                    // Throws if the session holds no refresh token, after the busy flag has
                    // already been set.
                    DalredorRepository.getInstance().refreshTokenResource().refresh(userSession.getRefreshToken()!!)
                }
                // Removing first leaves this observer registered once, even if evaluate runs again
                // for the same instance.
                DalredorRepository.getInstance().refreshTokenResource().liveData.removeObserver(this)
                DalredorRepository.getInstance().refreshTokenResource().liveData.observeForever(this)
            } else {
                refreshTokenCallBack.onRequestComplete(result)
            }
        }
    }

    override fun onChanged(resource: LiveDataResource<LoginModel>) {
        val responseState by inject<ResponseEvaluationState>()
        // LOADING values are ignored, so the observer stays attached until a final status arrives.
        if (resource.status != Status.LOADING) {
            // Only the first observer to see the final value finds the flag set, clears it and
            // stores the tokens; later observers skip to the success check.
            if (responseState.isRefreshRequestBusy) {
                responseState.isRefreshRequestBusy = false
                val loginModel = resource.data
                if (resource.status == Status.SUCCESS && loginModel != null && loginModel.isValid()) {
                    // Handle success
                    val dalredorAppSettings by inject<DalredorAppSettings>()
                    dalredorAppSettings.setRefreshToken(loginModel.refreshToken ?: "")
                    val userSession by inject<UserSession>()
                    userSession.setUserTokens(loginModel)
                } else if (resource.status == Status.ERROR || resource.status == Status.IRRECOVERABLE_ERROR) {
                    // Handle errors
                    responseState.setRefreshTokenFailureState(true)
                }
            }
            // Runs for every observer on any SUCCESS status, so each waiting request is told it
            // can retry.
            if (resource.status == Status.SUCCESS) {
                // Clear the failure state and notify the caller
                responseState.setRefreshTokenFailureState(false)
                refreshTokenCallBack.onRefreshTokenSuccessCallback()
            }
            // Detaching after any final status means each evaluate call handles one refresh
            // outcome.
            DalredorRepository.getInstance().refreshTokenResource().liveData.removeObserver(this)
        }
    }

    /**
     * Does not reset isRefreshRequestBusy.
     */
    fun cancel() {
        DalredorRepository.getInstance().refreshTokenResource().liveData.removeObserver(this)
    }

    companion object {
        private val LOCK = Any()
    }
}
