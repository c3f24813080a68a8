/*
 * Eye exam cost and patient status, with other services optional and null by default.
 */
package com.dalredor.android.model.request.params

data class EyeExam(
    val cost: Double,
    val isExistingPatient: Boolean,
    val otherServices: List<EyeExamOtherServices>? = null
)
