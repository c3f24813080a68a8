package com.dalredor.android.model.request.params

/**
 * Eyewear data holder
 *
 * @property type eyewear type
 * @property glassCost list of eyeglasses costs
 * @property isSeparateCharges flag determining if we have separate charges for frames and lenses
 * @property otherCost eyewear other costs
 */
data class Glasses(
    val type: String,
    val isSeparateCharges: String,
    val glassCost: List<GlassCost>? = null,
    val otherCost: List<LensReplacementOrGlassesOtherCost>? = null
)
