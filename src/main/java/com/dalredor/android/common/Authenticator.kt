package com.dalredor.android.common

import android.content.Context

/**
 * Handles logout and clearing of the user session.
 */
interface Authenticator {

    /**
     * Clears session for this application.
     */
    fun clearSession()

    /**
     * Logs the user out.
     */
    fun logout()

    /**
     * Will route the user to the correct login location.
     */
    fun logoutAndStartLogin(context: Context, uri: String? = null, finishActivity: Boolean = false)
}
