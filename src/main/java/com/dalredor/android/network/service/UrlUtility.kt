/*
 * Builds an HTTP Basic header from the configured client id and secret.
 */
package com.dalredor.android.network.service

import android.util.Base64
import com.dalredor.android.network.request.DalredorRepository

class UrlUtility {
    val authorizationHeader: String
        get() {
            val (_, _, _, _, _, _, _, clientId, clientSecret) = DalredorRepository.getInstance().configResource().configuration!!
            // Throws on a null client id or secret, and trimming strips spaces and control
            // characters from both ends.
            val credentials = "${clientId!!.trim { it <= ' ' }}:${clientSecret!!.trim { it <= ' ' }}"
            return "Basic ${Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)}"
        }
}
