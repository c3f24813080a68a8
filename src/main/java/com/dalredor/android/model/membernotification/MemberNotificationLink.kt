/*
 * Holds one titled link of a member notification, mapped by Gson from the title and url fields.
 */
package com.dalredor.android.model.membernotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MemberNotificationLink(
        @SerializedName("title") val title: String,
        @SerializedName("url") val url: String
) : Serializable
