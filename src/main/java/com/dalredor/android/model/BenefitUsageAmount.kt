package com.dalredor.android.model

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.premeradataypes.Money
import com.dalredor.android.model.jsonadapter.JsonMoneyAdapter

/**
 * Data class to contain benefits cost data.
 */
data class BenefitUsageAmount (
        @JsonAdapter(JsonMoneyAdapter::class) val max: Money /** Max amount for the benefit */,
        @JsonAdapter(JsonMoneyAdapter::class) val used: Money /** Amount used so far */,
        @JsonAdapter(JsonMoneyAdapter::class) val rxUsed: Money? /** Amount of prescription costs applied towards max (may be null) */
) {
    /**
     * Returns the medical portion of the max amount used (which is the used amount less the rx if applied to same out of pocket max).
     * When there is no rx amount the amount will just be the full amount.
     */
    val medicalAmount: Money
        get() = if (rxUsed != null) used.minus(rxUsed) ?: used else used

    /**
     * The amount of money left before the benefit max is met.
     */
    val amountRemaining: Money
        get() = if (used.toDouble() > max.toDouble()) Money(0.0) else max.minus(used)

    /**
     * Returns the percentage used for the out of pocket amount for medical costs (i.e. without rx being applied to same out pocket max)
     */
    val usedAmountPercentage: Float
        get() {
            // A max under one cent or usage over the max reports a full bar, which also avoids
            // dividing by zero.
            return if (max.toDouble() < 0.01 || used.toDouble() > max.toDouble()) {
                1.0f
            } else {
                // Only the medical part is measured, so rx spending shown in usedRxpercentage is
                // not counted twice.
                val usedPercentage = if (rxUsed == null) used else used.minus(rxUsed) ?: used
                // For example, 300 used with 100 rx against a max of 1000 gives 200 / 1000 = 0.2.
                return (usedPercentage.toDouble() / max.toDouble()).toFloat()
            }
        }

    /**
     * Returns the percentage used for the out of pocket amount for prescriptions
     */
    val usedRxpercentage: Float
        get() {
            // This has no zero-max guard, so a zero max with rx usage yields infinity or NaN
            // rather than 1.0.
            return rxUsed?.let {
                (it.toDouble() / max.toDouble()).toFloat()
            } ?: 0.0f
        }
}
