/*
 * Gson reads the one-letter codes M, D and R in either case, and value holds the full name.
 */
package com.dalredor.android.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class BenefitPlanPackageType(val value: String) {
    @SerializedName("M", alternate = ["m"])
    MEDICAL("Medical"),

    @SerializedName("D", alternate = ["d"])
    DENTAL("Dental"),

    @SerializedName("R", alternate = ["r"])
    PHARMACY("Pharmacy")
}
