/*
 * Describes one prescribed drug, which counts as valid only when its name has non-blank text.
 */
package com.dalredor.android.model

data class PrescriptionDrugModel(
    val name: String? = null,
    val strength: String? = null,
    val dosageForm: String? = null
) : ModelValidator {

    override fun isValid(): Boolean {
        return !name.isNullOrBlank()
    }
}
