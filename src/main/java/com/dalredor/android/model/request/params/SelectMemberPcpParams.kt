/*
 * Carries a list of member keys, one provider id and an overrideAttestation flag.
 */
package com.dalredor.android.model.request.params

data class SelectMemberPcpParams(val memberKeys: List<Int>, val providerId: String, val overrideAttestation: Boolean)
