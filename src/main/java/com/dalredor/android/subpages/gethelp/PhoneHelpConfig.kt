/*
 * Holds three optional help phone numbers, all defaulting to null.
 */
package com.dalredor.android.subpages.gethelp

data class PhoneHelpConfig(
    val customerServiceNumber: String? = null,
    val ttyNumber: String? = null,
    val technicalHelpNumber: String? = null,
)
