/*
 * Gson maps period strings from JSON to these constants, and value holds display text.
 */
package com.dalredor.android.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class BenefitPlanPeriodType(val value: String){
    /**
     * Title, sentence and lower case spellings are accepted on input.
     */
    @SerializedName("Calendar Year", alternate = ["Calendar year", "calendar year"])
    CALENDAR_YEAR("Calendar Year"),

    @SerializedName("Plan Year", alternate = ["Plan year", "plan year"])
    PLAN_YEAR("Plan Year"),

    @SerializedName("Lifetime", alternate = ["lifetime"])
    LIFETIME("Lifetime")
}
