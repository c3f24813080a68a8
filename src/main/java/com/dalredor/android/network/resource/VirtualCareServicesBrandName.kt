/*
 * Display names for virtual care brands, and toString returns that name so string templates show
 * it directly.
 */
package com.dalredor.android.network.resource

enum class VirtualCareServicesBrandName(val brandName: String) {
    VIRTUAL_CARE_SERVICE_98POINT6("98point6 by Transcarent"),
    VIRTUAL_CARE_SERVICE_OMADA("Omada for Joint and Muscle Health"),
    LIVONGO("Teladoc Health");

    override fun toString() = brandName
}
