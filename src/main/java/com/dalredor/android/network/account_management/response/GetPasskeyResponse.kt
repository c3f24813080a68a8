/*
 * Serializable passkey record holding its id and whether it is confirmed.
 */
package com.dalredor.android.network.account_management.response

import java.io.Serializable

data class GetPasskeyResponse(
    val id: String,
    val confirmed: Boolean,
): Serializable
