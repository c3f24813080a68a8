/*
 * Each method builds one intent and starts it. Methods that take a plain Context go through start,
 * which adds FLAG_ACTIVITY_NEW_TASK when the context is not an activity; the methods that take an
 * Activity start directly.
 */
package com.dalredor.android.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager

/**
 * Starts the system screens the app hands over to: browser, phone call, settings and the store.
 */
object Navigator {

    fun openWebPage(context: Context, url: String?) {
        // Nothing to open when the configuration has no URL.
        if (url.isNullOrBlank()) return
        // Uri.parse does not validate, so the string is handed to whichever app claims its scheme,
        // for example an https link to the browser.
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openDialerFromIntent(activity: Activity, phoneNumber: String) {
        // CALL_PHONE is granted by DalredorDialer before this runs.
        activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")))
    }

    fun openAirPlaneModeSettings(context: Context) {
        start(context, Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
    }

    fun openBiometricsEnrollment(activity: Activity) {
        // ACTION_BIOMETRIC_ENROLL exists from Android 11 (R). There the extra asks for strong
        // biometrics, matching DalredorDeviceSettings, while older versions open the general
        // security settings screen.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(
                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        activity.startActivity(intent)
    }

    fun gotoPlayStoreApp(context: Context, uri: String) {
        // The uri is used exactly as given, so the caller picks the scheme (store app link or web
        // link).
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    private fun start(context: Context, intent: Intent) {
        // A context that is not an activity can only start one in a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
