package com.dalredor.android.model.request.params

/**
 * Lens replacement or eyeglasses other costs data holder
 *
 * @property serviceType service type
 * @property quantity the quantity of services
 * @property price the price of services
 */
data class LensReplacementOrGlassesOtherCost(val serviceType: String, val quantity: Int = 1, val price: Double)
