package com.dalredor.android.network.account_management.response

import java.io.Serializable

data class RecoverAccountResponse(
    val email: String? = null,
    val recoveryMethod: String? = null
) : Serializable {
    // Same JVM name as the property getter, distinguished by return type
    fun getRecoveryMethod(): EmailRecoveryMethod {
        // Matching ignores case, and null or any unknown text maps to OTHERS, so only "ssn" in any
        // case yields SSN.
        return when (recoveryMethod?.uppercase()) {
            EmailRecoveryMethod.SSN.value -> EmailRecoveryMethod.SSN
            else -> EmailRecoveryMethod.OTHERS
        }
    }
}
