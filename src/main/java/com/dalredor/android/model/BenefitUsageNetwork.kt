package com.dalredor.android.model

/**
 * Data class containing benefit network information
 */
data class BenefitUsageNetwork(val tier: String, /** Tier of the benefit network */
                               val type: BenefitPlanNetworkType, /** Network code */
                               val name: String /** Display name of the network */)
