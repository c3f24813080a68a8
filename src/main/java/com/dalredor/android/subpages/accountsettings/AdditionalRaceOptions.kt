/*
 * Defines two additional race choices, each paired with its label text.
 */
package com.dalredor.android.subpages.accountsettings

enum class AdditionalRaceOptions(val text: String) {
    OTHERS("Other"),
    I_DONT_KNOW("I don't know"),
}
