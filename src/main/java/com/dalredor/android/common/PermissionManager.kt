/*
 * Requests Android runtime permissions and reports the outcome to a caller-supplied handler. A
 * request that is already fully granted is answered at once. Otherwise it needs an Activity, may
 * first show its rationale dialog, and is then stored under a free request code before the system
 * prompt is launched. The host must pass the system's result, with that code, to
 * handlePermissionResult, which removes the stored request and calls the handler. A request that
 * never gets a code or an Activity gets no callback.
 */
package com.dalredor.android.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import org.koin.java.KoinJavaComponent.inject

open class PermissionManager {

    /**
     * Pending requests keyed by request code; an entry lives from registerRequest until
     * handlePermissionResult removes it.
     */
    private val requests: SparseArray<PermissionRequest> = SparseArray()

    /**
     * Interface to provide the permission result.
     */
    interface PermissionResultInterface {
        fun onPermissionGranted()

        fun onPermissionDenied()
    }

    /**
     * Class representing a new permission request.
     *
     * @property permissions The permissions to request.
     * @property rationale The reasoning for the permission, and the explanation is presented at request time
     * if the API requires it.
     * @property handler The handler to report back to on permission completion.
     */
    protected inner class PermissionRequest(
        val permissions: Array<String>,
        val rationale: String,
        val handler: PermissionResultInterface
    ) {
        /**
         * Set once the rationale dialog is shown, so the dialog's OK path re-enters request and
         * goes straight to the system prompt.
         */
        var rationaleShown = false
    }

    protected open fun getRationaleStringByResId(resId: Int): String {
        return inject<Context>(Context::class.java).value.getString(resId)
    }

    fun requestPermission(permission: String, rationale: String,
                          handler: PermissionResultInterface, activity: Activity?) {
        requestPermission(arrayOf(permission), rationale, handler, activity)
    }

    open fun requestPermission(permissions: Array<String>, rationale: String,
                               handler: PermissionResultInterface, activity: Activity?) {
        if (checkPermissions(permissions, context = inject<Context>(Context::class.java).value)) {
            handler.onPermissionGranted()
        } else {
            val request = PermissionRequest(permissions, rationale, handler)
            request(activity, request)
        }
    }

    /**
     * An unknown or already handled code finds no request and is ignored.
     */
    fun handlePermissionResult(requestCode: Int, grantResults: IntArray) {
        val request = deregisterRequest(requestCode)
        request?.let {
            if (verifyPermissions(grantResults)) {
                it.handler.onPermissionGranted()
            } else {
                it.handler.onPermissionDenied()
            }
        }
    }

    /**
     * Takes the lowest free code from 0 to 254. With all 255 in use it returns -1, and request
     * launches nothing.
     */
    private fun registerRequest(request: PermissionRequest): Int {
        var okayRequestCode = -1
        for (requestCode in 0 until MAX_REQUESTS) {
            val existing = requests.get(requestCode)
            if (existing == null) {
                okayRequestCode = requestCode
                requests.put(requestCode, request)
                break
            }
        }
        return okayRequestCode
    }

    private fun deregisterRequest(requestCode: Int): PermissionRequest? {
        val request = requests.get(requestCode)
        requests.delete(requestCode)
        return request
    }

    private fun checkPermissions(permissions: Array<String>, context: Context): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Checks whatever permissions are passed, not only location ones; an empty array counts as
     * granted.
     */
    fun isLocationPermissionGranted(permissions: Array<String>, context: Context): Boolean {
        return checkPermissions(permissions, context = context)
    }


    private fun verifyPermissions(grantResults: IntArray): Boolean {
        // An empty result array is treated as a denial.
        if (grantResults.isEmpty()) {
            return false
        }
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * The dialog's OK button calls request again with the same object. rationaleShown is set as
     * soon as the dialog is shown, before any button is tapped.
     */
    private fun showRationale(request: PermissionRequest, activity: Activity) {
        val builder = DalredorDialogBuilder(activity)
        builder.setMessage(request.rationale)
        builder.setupPositiveButton(
                    activity.getString(
                        com.dalredor.android.common_ui.R.string.dlg_btn_text_ok
                    ), { request(activity, request) })
        builder.showDialog()
        request.rationaleShown = true
    }

    private fun requiresRationale(activity: Activity, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true
            }
        }
        return false
    }

    protected fun request(activity: Activity?, request: PermissionRequest) {
        if (apiRequiresPermissionRequest()) {
            // Without an Activity nothing is asked and the handler is never called.
            val localActivity = activity ?: return
            if (checkPermissions(request.permissions, localActivity)) {
                request.handler.onPermissionGranted()
                return
            }
            // Rationale is needed if any permission in the request needs it, and is shown at most
            // once per request object.
            if (requiresRationale(localActivity, request.permissions) && !request.rationaleShown) {
                showRationale(request, activity = localActivity)
                return
            }
            val requestCode = registerRequest(request)
            if (requestCode != -1) {
                ActivityCompat.requestPermissions(localActivity, request.permissions, requestCode)
            }
        }
    }

    companion object {
        private const val MAX_REQUESTS = 255

        /**
         * Returns true unconditionally, so request always takes the permission path.
         */
        private fun apiRequiresPermissionRequest(): Boolean {
            return true
        }
    }
}
