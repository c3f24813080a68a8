/*
 * Keeps an in-memory flag for whether the info dialog was shown, until reset clears it.
 */
package com.dalredor.android.common

class AppSession {
    var infoDialogShown = false
        private set

    fun infoDialogWasShown() {
        infoDialogShown = true
    }

    fun reset() {
        infoDialogShown = false
    }
}
