/*
 * Pairs a required carveoutProcessor text with a displayAccums flag.
 */
package com.dalredor.android.model

data class RxAttributes(val carveoutProcessor: String, val displayAccums: Boolean)
