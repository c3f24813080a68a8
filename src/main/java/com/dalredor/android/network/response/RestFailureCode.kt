/*
 * Maps a failed call to a ResultStatusType, checking cancellation first, then airplane mode, then
 * offline state, and falling back to EXCEPTION.
 */
package com.dalredor.android.network.response

import com.dalredor.android.model.ModelValidator
import com.dalredor.android.network.NetworkUtil
import com.dalredor.android.network.service.ResultStatusType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call

class RestFailureCode<ModelType : ModelValidator>(private val call: Call<ModelType>?) : KoinComponent {

    fun toStatusType() =
        when {
            // A null call skips this check.
            call != null && call.isCanceled -> ResultStatusType.CANCELLED
            else -> inject<NetworkUtil>().value.let { networkUtil ->
                when {
                    // Checked first, so airplane mode with no connection reports
                    // OFFLINE_AIRPLANE_MODE.
                    networkUtil.isAirPlaneMode() -> ResultStatusType.OFFLINE_AIRPLANE_MODE
                    networkUtil.isOffline() -> ResultStatusType.OFFLINE
                    else -> ResultStatusType.EXCEPTION
                }
            }
        }

}
