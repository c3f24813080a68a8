/*
 * Holds two optional endpoint strings; validity requires both to be non-null and non-empty.
 */
package com.dalredor.android.model.configuration

import com.dalredor.android.model.ModelValidator

data class KinwellEndpoints(
    val appointmentBooking: String? = null,
    val home: String? = null
) : ModelValidator {
    override fun isValid() = !appointmentBooking.isNullOrEmpty() && !home.isNullOrEmpty()
}
