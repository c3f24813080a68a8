/*
 * Describes one member notification as parsed by Gson and derives display values from its raw
 * fields. The date getter reformats the instant text in dateTime as a UTC month/day/year string.
 * notificationType maps the raw type text onto NotificationType.
 */
package com.dalredor.android.model.membernotification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Keep
data class MemberNotificationModel(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("date") val dateTime: String,
        @SerializedName("recipient") val recipient: MemberNotificationRecipient,
        @SerializedName("message") val message: String,
        @SerializedName("read") var read: Boolean,
        @SerializedName("hidden") var hidden: Boolean = false,
        @SerializedName("links") var links: List<MemberNotificationLink>? = listOf()
) : Serializable {

    val date: String
        get() {
            // Instant.parse throws DateTimeParseException unless dateTime is an ISO-8601 instant
            // with a zone designator, and the parse reruns on every access.
            val instant = Instant.parse(dateTime)
            val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
            return ZonedDateTime.ofInstant(instant, ZoneOffset.UTC).format(formatter)
        }

    val notificationType: NotificationType
        get() {
            // Matching ignores case, so ClaimPending and CLAIMPENDING both give CLAIM_PENDING, and
            // any text not listed falls through to OTHERS.
            return when (type.lowercase()) {
                "kinwellconnectwelcomeppo" -> NotificationType.KINWELL_PPO
                "kinwellconnectwelcomehdhp" -> NotificationType.KINWELL_HDHP
                "hmoenrollmentwelcome" -> NotificationType.HMO_ENROLLMENT_WELCOME
                "memberpcpchange" -> NotificationType.PCP_CHANGE
                "membereligibilitychange" -> NotificationType.ELIGIBILITY_CHANGE
                "claimmembersubmitted" -> NotificationType.CLAIM_MEMBER_SUBMITTED
                "claimprovidersubmitted" -> NotificationType.CLAIM_PROVIDER_SUBMITTED
                "claimpending" -> NotificationType.CLAIM_PENDING
                "claimprocessed" -> NotificationType.CLAIM_PROCESSED
                "relsurveynotificationindividual" -> NotificationType.REL_SURVEY
                else -> NotificationType.OTHERS
            }
        }
}
