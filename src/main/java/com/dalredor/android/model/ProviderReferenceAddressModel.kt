/*
 * Carries a provider's reference address as a Parcelable. The phone number is the only required
 * field and the only one that isValid checks.
 */
package com.dalredor.android.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("UnsafeParcelApi")
@Parcelize
data class ProviderReferenceAddressModel(
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val county: String?,
    val phoneNumber: String
) : Parcelable, ModelValidator {

    /**
     * Only the phone number is checked; every address part may be null.
     */
    override fun isValid(): Boolean = phoneNumber.isNotBlank()
}
