/*
 * Holds the notifications under the data field, and isValid rejects only a missing or null data,
 * so an empty list passes.
 */
package com.dalredor.android.model.membernotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalredor.android.model.ModelValidator
import java.io.Serializable

@Keep
data class MemberNotificationsCollection(
        @SerializedName("data") val data: List<MemberNotificationModel>?
) : ModelValidator, Serializable {
    override fun isValid(): Boolean {
        return data != null
    }
}
