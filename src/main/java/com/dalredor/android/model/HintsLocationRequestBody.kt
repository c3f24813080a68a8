/*
 * Place query for hints, with a limit of 20 unless one is given.
 */
package com.dalredor.android.model

data class HintsLocationRequestBody(val place: String, val limit: Int = 20)
