/*
 * Gson maps benefit type strings from JSON to these constants, and value holds the display text.
 */
package com.dalredor.android.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class BenefitPlanBenefitType(val value: String) {
    @SerializedName("Deductible", alternate = ["deductible"])
    DEDUCTIBLE("Deductible"),

    @SerializedName("Out-of-pocket maximum")
    OUT_OF_POCKET("Out-of-pocket maximum"),

    /**
     * Three casings are accepted when reading, but value keeps one.
     */
    @SerializedName("Office Visit", alternate = ["Office visit", "office visit"])
    OFFICE_VISIT("Office Visit")
}
