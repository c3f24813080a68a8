/*
 * Reports overall success plus the failing member keys; isValid always returns true, and scrub
 * defers to the interface default.
 */
package com.dalredor.android.model

data class SelectPcpStatusCode(val successful: Boolean,
                               val failingMemberKeys: List<Int>) : ModelValidator {
    override fun scrub(): ModelValidator = super.scrub()
    override fun isValid(): Boolean = true
}
