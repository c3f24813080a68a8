/*
 * Describes one prescription; Gson parses the last-fill date through a custom adapter.
 */
package com.dalredor.android.model

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.jsonadapter.DalredorDateAdapter

data class PrescriptionDetailsModel(
    val id: String? = null,
    val drug: PrescriptionDrugModel? = null,
    val quantity: String? = null,
    val daysSupply: String? = null,
    val pharmacy: PrescriptionDetailsPharmacyModel? = null,
    val refillsRemaining: Int? = null,
    @JsonAdapter(DalredorDateAdapter::class)
    val dateLastFilled: DalredorDate? = null,
    val rxNumber: String? = null,
    val prescriber: PrescriptionDetailsPrescriberModel? = null,
    val active: Boolean = false
) : ModelValidator {

    /**
     * Requires a non-blank id and rxNumber plus a present, valid drug. Pharmacy, prescriber,
     * quantity and dates are not checked, so an id of " " fails while a missing pharmacy passes.
     */
    override fun isValid(): Boolean {
        return when {
            id.isNullOrBlank() -> return false
            rxNumber.isNullOrBlank() -> return false
            drug == null -> return false
            // The null check on the line above smart-casts drug, so isValid is called directly.
            !drug.isValid() -> return false
            else -> true
        }
    }
}
