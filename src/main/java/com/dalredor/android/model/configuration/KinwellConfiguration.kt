/*
 * Gates the configured endpoint URLs behind the showKinwell flag, which alone decides validity.
 */
package com.dalredor.android.model.configuration

import com.dalredor.android.model.ModelValidator

data class KinwellConfiguration(
    val showKinwell: Boolean = false,
    val endpoints: KinwellEndpoints = KinwellEndpoints()
) : ModelValidator {

    override fun isValid(): Boolean {
        return showKinwell
    }

    /**
     * Returns the URL only while the feature is shown and the value is non-empty; showKinwell
     * false or "" both give null.
     */
    val appointmentBookingEndpoint: String? get() {
        return if (isValid() && !endpoints.appointmentBooking.isNullOrEmpty()) {
            endpoints.appointmentBooking
        } else {
            null
        }
    }

    val website: String? get() {
        return if (isValid() && !endpoints.home.isNullOrEmpty()) {
            endpoints.home
        } else {
            null
        }
    }
}
