/*
 * RecoverAccountResponse matches uppercased input against value; anything unmatched, including
 * null, becomes OTHERS.
 */
package com.dalredor.android.network.account_management.response

enum class EmailRecoveryMethod(val value: String) {
    SSN("SSN"),
    OTHERS("OTHERS")
}
