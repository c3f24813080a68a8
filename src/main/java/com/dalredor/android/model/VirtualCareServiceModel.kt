/*
 * Holds one virtual care service's id, category and name, and can check them before use.
 */
package com.dalredor.android.model

import java.io.Serializable

data class VirtualCareServiceModel(
    val id: VirtualCareServiceId,
    val category: VirtualCareCategory,
    val name: String
) : Serializable {

    fun isValid(): Boolean {
        // A name of only spaces fails.
        return !(this.id == null || this.category == null || this.name.isNullOrBlank())
    }
}
