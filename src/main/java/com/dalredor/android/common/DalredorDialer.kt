/*
 * Places a phone call in two steps: doPhoneCall asks the injected PermissionManager for
 * CALL_PHONE, and only its granted callback formats the number and passes it to Navigator to open
 * the dialer; a denial does nothing.
 */
package com.dalredor.android.common

import android.Manifest
import android.app.Activity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DalredorDialer(val activity: Activity) : KoinComponent {

    companion object {
        const val CALL_PHONE_PERMISSION_REQUEST = 0x1
    }

    private fun openDialer(formattedPhoneNumber: String?) {
        // A null or empty result from formatting means no dialer is opened.
        if (formattedPhoneNumber != null && formattedPhoneNumber.isNotEmpty()) {
            Navigator.openDialerFromIntent(activity, formattedPhoneNumber)
        }
    }

    fun doPhoneCall(rational: String, number: String) {
        val permissionManager: PermissionManager by inject()
        val permissionInterface = object : PermissionManager.PermissionResultInterface {
            override fun onPermissionGranted() {
                openDialer(ViewUtilities.formatPhoneNumber(number))
            }

            override fun onPermissionDenied() {
            }
        }
        permissionManager.requestPermission(
            Manifest.permission.CALL_PHONE,
            rational,
            permissionInterface,
            activity
        )
    }
}
