/*
 * A sealed hierarchy with two data class cases, so a when over VirtualCareServicesDataModel can be
 * exhaustive without an else branch.
 */
package com.dalredor.virtual_care

sealed class VirtualCareServicesDataModel {
    /**
     * colorsList and subType have defaults, so callers may omit both.
     */
    data class VirtualCareServiceViewState(
        val name: String,
        val description: Int,
        val bulletPoints: Int,
        val linkText: Int,
        val linkType: LinkType,
        val link: Int,
        val colorsList: List<Int>? = null,
        val subType: String = "",
    ) : VirtualCareServicesDataModel()

    data class SubCategory(
        val subCategoryTitle: Int,
        val subCategoryDescription: Int,
    ) : VirtualCareServicesDataModel()
}
