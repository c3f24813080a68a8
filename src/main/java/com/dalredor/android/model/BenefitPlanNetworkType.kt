/*
 * Gson maps JSON network codes to these constants, and value holds display text.
 */
package com.dalredor.android.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class BenefitPlanNetworkType(val value: String) {
    @SerializedName("In", alternate = ["in"])
    IN_NETWORK("In"),

    @SerializedName("Out", alternate = ["out"])
    OUT_OF_NETWORK("Out"),

    /**
     * Inout, InOut and inout are all read, but value is In-Out.
     */
    @SerializedName("Inout", alternate = ["InOut", "inout"])
    IN_OR_OUT_OF_NETWORK("In-Out")
}
