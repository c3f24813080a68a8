/*
 * Lists the kinds that MemberNotificationModel.notificationType maps raw type strings onto, with
 * OTHERS for any unrecognised type.
 */
package com.dalredor.android.model.membernotification

import androidx.annotation.Keep
import java.io.Serializable

@Keep
enum class NotificationType : Serializable {
    KINWELL_PPO,
    KINWELL_HDHP,
    OTHERS,
    HMO_ENROLLMENT_WELCOME,
    PCP_CHANGE,
    ELIGIBILITY_CHANGE,
    CLAIM_MEMBER_SUBMITTED,
    CLAIM_PROVIDER_SUBMITTED,
    CLAIM_PENDING,
    CLAIM_PROCESSED,
    REL_SURVEY
}
