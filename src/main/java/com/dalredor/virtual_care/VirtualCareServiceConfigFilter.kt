/*
 * Keeps only those virtual care services whose provider flag in the configuration is true. It
 * returns null when the configuration, its flags or the service list is null.
 */
package com.dalredor.virtual_care

import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.VirtualCareServiceId
import com.dalredor.android.model.VirtualCareServiceModel

class VirtualCareServiceConfigFilter {

    fun filter(
        virtualCareServices: List<VirtualCareServiceModel>?,
        config: ConfigurationModel?
    ): List<VirtualCareServiceModel>? {
        // The inner return leaves filter directly, so the let result only matters when flags are
        // null, and then the method returns null.
        return config?.virtualCareProviderFeatureFlags?.let { featureFlags ->
            return virtualCareServices?.filter {
                // With no else branch, this when must cover every VirtualCareServiceId, so a new
                // id will not compile until it is mapped to a flag.
                when (it.id) {
                    VirtualCareServiceId.DALREDOR_MYCARE -> featureFlags.show98point6
                    VirtualCareServiceId.MYCARE_ALASKA -> featureFlags.showMycareAlaska
                    // One flag can gate several ids: with only showTeladoc and showDoctorOnDemand
                    // true, just the four services on these lines remain.
                    VirtualCareServiceId.DOCTORONDEMAND_PRIMARYCARE -> featureFlags.showDoctorOnDemand
                    VirtualCareServiceId.TELADOC_PRIMARYCARE -> featureFlags.showTeladoc
                    VirtualCareServiceId.DOCTORONDEMAND_MENTALHEALTH -> featureFlags.showDoctorOnDemand
                    VirtualCareServiceId.TELADOC_MENTALHEALTH -> featureFlags.showTeladoc
                    VirtualCareServiceId.TALKSPACE_MENTALHEALTH -> featureFlags.showTalkspace
                    VirtualCareServiceId.WORKITHEALTH_SUBSTANCEUSE -> featureFlags.showWorkitHealth
                    VirtualCareServiceId.BOULDERCARE_SUBSTANCEUSE -> featureFlags.showBoulderCare
                    VirtualCareServiceId.PHYSERA_PHYSICALTHERAPY -> featureFlags.showPhysera
                    VirtualCareServiceId.CIRRUSMD_PRIMARYCARE -> featureFlags.showCirrusMD
                    VirtualCareServiceId.LIVONGO_PHYSICALTHERAPY -> featureFlags.showLivongo
                    VirtualCareServiceId.BRIGHTLINE_MENTALHEALTH -> featureFlags.showBrightline
                    VirtualCareServiceId.DISPATCH_HEALTH_DASHBOARD -> featureFlags.showDispatchHealth
                }
            }
        }
    }
}
