/*
 * Virtual care categories that Gson maps from JSON strings, taking either listed spelling; value
 * carries the same text for use in code.
 */
package com.dalredor.android.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class VirtualCareCategory(val value: String) {
    @SerializedName(value = "Primary care", alternate = ["Primary Care"])
    PRIMARY_CARE("Primary care"),

    @SerializedName(value = "Mental health", alternate = ["Mental Health"])
    MENTAL_HEALTH("Mental health"),

    @SerializedName(value = "Substance use", alternate = ["Substance Use"])
    SUBSTANCE_USE("Substance use"),

    /**
     * PHYSICAL_THERAPY maps to "Health management", and its alternate repeats the primary name, so
     * it adds no second spelling.
     */
    @SerializedName(value = "Health management", alternate = ["Health management"])
    PHYSICAL_THERAPY("Health management"),

    @SerializedName(value = "Dashboard", alternate = ["Dashboard"])
    DASHBOARD("Dashboard")
}
