/*
 * Represents one prescription with its drug and last-fill date; getState turns the active flag
 * into a PrescriptionState.
 */
package com.dalredor.android.model

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.jsonadapter.DalredorDateAdapter

data class PrescriptionModel(
    val id: String? = null,
    val drug: PrescriptionDrugModel? = null,
    @JsonAdapter(DalredorDateAdapter::class)
    val dateLastFilled: DalredorDate? = null,
    val active: Boolean = false
) :
    ModelValidator {

    fun getState(): PrescriptionState = PrescriptionState.getState(active)

    override fun isValid(): Boolean {
        // A null drug makes the elvis yield false, so both a non-blank id and a valid drug are
        // required.
        return !id.isNullOrBlank() && drug?.isValid() ?: false
    }
}
