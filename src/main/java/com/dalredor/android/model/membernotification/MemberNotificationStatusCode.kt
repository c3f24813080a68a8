/*
 * Wraps the successful flag of a notification status response, and isValid always passes it.
 */
package com.dalredor.android.model.membernotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalredor.android.model.ModelValidator

@Keep
data class MemberNotificationStatusCode(
        @SerializedName("successful") val successful: Boolean
) : ModelValidator {
    override fun isValid(): Boolean {
        return true
    }
}
