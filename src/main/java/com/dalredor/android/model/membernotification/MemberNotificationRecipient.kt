/*
 * Holds a recipient's optional first and last names and builds a display name from them.
 */
package com.dalredor.android.model.membernotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.stream.Collectors
import java.util.stream.Stream

@Keep
data class MemberNotificationRecipient(
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?
) : Serializable {
    /**
     * Null or empty parts are dropped before joining with a space, so a lone last name gives just
     * that name.
     */
    val name: String
        get() = Stream.of(firstName, lastName).filter { !it.isNullOrEmpty() }.collect(Collectors.joining(" "))
    val upperCaseName: String
        get() = name.uppercase()
}
