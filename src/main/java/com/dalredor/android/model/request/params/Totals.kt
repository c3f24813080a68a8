/*
 * Pairs a claim's total amount with an attestation flag.
 */
package com.dalredor.android.model.request.params

data class Totals(
    val totalAmount: Double,
    val attestation: Boolean
)
