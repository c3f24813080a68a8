/*
 * Holds a plan guide link, valid only when its url is non-blank.
 */
package com.dalredor.android.model

data class PlanGuideModel(
    val url: String? = null
) : ModelValidator {
    override fun isValid(): Boolean {
        return !url.isNullOrBlank()
    }
}
