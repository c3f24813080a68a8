/*
 * Spending account model that counts as valid only with a non-blank name and a non-negative
 * balance.
 */
package com.dalredor.android.model

import androidx.annotation.Keep

@Keep
data class SpendingAccount(
    val savingsAccountName: String?,
    val balance: Double?
) : ModelValidator {

    override fun isValid(): Boolean {
        // A zero balance passes; a null or negative balance fails.
        return !savingsAccountName.isNullOrBlank() &&  balance != null && balance >= 0.00
    }
}
