/*
 * Four claim-submission visibility flags, each defaulting to false, meaning hidden.
 */
package com.dalredor.android.model.configuration

data class SubmitNewClaimFeatureFlags(
    val showButton: Boolean = false,
    val showVision: Boolean = false,
    val showMedical: Boolean = false,
    val showDental: Boolean = false
)
