/*
 * Wraps spending accounts; valid only when every account is.
 */
package com.dalredor.android.model

import androidx.annotation.Keep

@Keep
data class SpendingAccountCollection(
    val data: List<SpendingAccount>?
) : ModelValidator {

    override fun isValid(): Boolean {
        // A null list fails, but an empty list passes.
        return data != null && data.all { it.isValid() }
    }
}
