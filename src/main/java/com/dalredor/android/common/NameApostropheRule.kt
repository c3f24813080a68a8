/*
 * Turns a name into its possessive form.
 */
package com.dalredor.android.common

val ENDING_LETTER_WITHOUT_APOSTROPHE = arrayOf('s', 'x', 'z')

class NameApostropheRule {
    fun apply(name: String): String {
        // The ending is matched ignoring case, so "MAX" becomes "MAX'" and "Ann" becomes "Ann's".
        return if (ENDING_LETTER_WITHOUT_APOSTROPHE.any { name.endsWith(it, true) }) {
            "${name}'"
        } else {
            "${name}'s"
        }
    }
}
