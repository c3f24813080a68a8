/*
 * Describes one member in the visible-member list, reading dateOfBirth through a custom Gson
 * adapter and building display strings from the name, suffix and date fields.
 */
package com.dalredor.android.model.submitclaim

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.ModelValidator
import com.dalredor.android.model.jsonadapter.DalredorDateAdapter

data class VisibleMember(
    val memberKey: String?,
    val suffix: String?,
    val firstName: String?,
    val lastName: String?,
    val isRequester: Boolean?,
    @JsonAdapter(DalredorDateAdapter::class)
    val dateOfBirth: DalredorDate?
) : ModelValidator {
    /**
     * Kotlin templates print null as the text null, so a missing lastName shows up in fullName.
     */
    val fullName
        get() = "$firstName $lastName"
    private val formattedDateOfBirth
        get() = dateOfBirth?.getFormattedDate("MM/dd/yyyy")
    /**
     * Only the exact suffix "1" counts; null or "01" does not.
     */
    val isSubscriber
        get() = suffix == "1"

    /**
     * Returns true only when memberKey is neither null nor blank.
     */
    override fun isValid() = !memberKey.isNullOrBlank()
    /**
     * The date part reads null when dateOfBirth is absent.
     */
    val dropdownString get() = "$fullName $formattedDateOfBirth"
}
