/*
 * Serves three account-recovery endpoints through one resource. A BaseEmailRecoveryParams is
 * routed by its runtime type to one of three RecoverAccountApi calls. The result is exposed
 * through a transactional wrapper around the base LiveData.
 */
package com.dalredor.android.network.account_management

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.api.RecoverAccountApi
import com.dalredor.android.network.account_management.request.BaseEmailRecoveryParams
import com.dalredor.android.network.account_management.request.EmailRecoveryParams
import com.dalredor.android.network.account_management.request.GetEmailByMemberInfoParams
import com.dalredor.android.network.account_management.request.GetEmailBySsnParams
import com.dalredor.android.network.account_management.response.RecoverAccountResponse
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.FetchType
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

/**
 * Unlike the other account resources here, it sets fetchType to UNAUTHENTICATED on its FetchAction
 * instead of using the default-constructed one.
 */
class RecoverAccountResource(
    restCallBuilder: RestCallBuilder<RecoverAccountApi>,
    restRequestBuilder: RequestBuilderMod<RecoverAccountApi, CcsBaseDataModel<RecoverAccountResponse>>
) :
    BaseApiParamConfigResource<RecoverAccountApi, CcsBaseDataModel<RecoverAccountResponse>, BaseEmailRecoveryParams>(
        RecoverAccountApi::class.java,
        restCallBuilder,
        restRequestBuilder,
        FetchAction(
            fetchType = FetchType.UNAUTHENTICATED
        )
    ) {
    /**
     * A getter with no backing field, so toTransactionalLiveData is applied to the base liveData
     * on every read of this property.
     */
    override val liveData: LiveData<LiveDataResource<CcsBaseDataModel<RecoverAccountResponse>>> get() {
        return super.liveData.toTransactionalLiveData()
    }

    override fun apiCallForFetch(
        api: RecoverAccountApi,
        apiParam: BaseEmailRecoveryParams
    ): Call<CcsBaseDataModel<RecoverAccountResponse>> {
        // Checks run top to bottom, so a params object matching both is-checks goes to
        // getEmailBySSN. Anything that is neither of the first two types must be an
        // EmailRecoveryParams; otherwise the cast throws ClassCastException before any call is
        // built.
        return when (apiParam) {
            is GetEmailBySsnParams -> api.getEmailBySSN(apiParam)
            is GetEmailByMemberInfoParams -> api.getEmailByMemberInfo(apiParam)
            else -> api.startEmailRecovery(apiParam as EmailRecoveryParams)
        }
    }
}
