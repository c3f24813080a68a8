/*
 * Groups lens costs and other costs as two non-null lists, either possibly empty.
 */
package com.dalredor.android.model.request.params

data class LensReplacementDataHolder(
    val lensesCost: List<LensesCost>,
    val otherCost: List<LensReplacementOrGlassesOtherCost>
)
