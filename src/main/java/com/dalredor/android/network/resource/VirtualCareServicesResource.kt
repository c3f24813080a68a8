/*
 * Loads the eligible virtual care services through VirtualCareServicesAPI, but can put a built-in
 * list of every known service in place of the network call. fetch decides on each call: in testing
 * builds, or when the session member key matches a fixed key, and only while the held data is not
 * valid, it pushes the local list as a success. Otherwise it defers to the base fetch, which
 * reaches apiCallForFetch.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.configuration.PMBuildConfig
import com.dalredor.android.model.ApiDataModel
import com.dalredor.android.model.VirtualCareCategory
import com.dalredor.android.model.VirtualCareServiceCollection
import com.dalredor.android.model.VirtualCareServiceId
import com.dalredor.android.model.VirtualCareServiceModel
import com.dalredor.android.network.VirtualCareServicesAPI
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call

class VirtualCareServicesResource(restCallBuilder: RestCallBuilder<VirtualCareServicesAPI>,
                                  restRequestBuilder: RequestBuilderMod<VirtualCareServicesAPI, ApiDataModel<VirtualCareServiceCollection>>
) : BaseResource<VirtualCareServicesAPI, ApiDataModel<VirtualCareServiceCollection>>(
        VirtualCareServicesAPI::class.java,
        restCallBuilder,
        restRequestBuilder
), KoinComponent {

    /**
     * A fixed member key that fetch compares against the session's key, where a match selects the
     * local list.
     */
    private val googleAppSubmissionMemberKey = -10104

    /**
     * Built once per resource instance. Brand names come either from VirtualCareServicesBrandName
     * or from literals, and several services share one display name across different categories.
     */
    private val allVirtualCareServices: ApiDataModel<VirtualCareServiceCollection> = ApiDataModel(VirtualCareServiceCollection(listOf(
            VirtualCareServiceModel(VirtualCareServiceId.DALREDOR_MYCARE, VirtualCareCategory.PRIMARY_CARE, VirtualCareServicesBrandName.VIRTUAL_CARE_SERVICE_98POINT6.brandName),
            VirtualCareServiceModel(VirtualCareServiceId.DOCTORONDEMAND_MENTALHEALTH, VirtualCareCategory.MENTAL_HEALTH, "Doctor On Demand"),
            VirtualCareServiceModel(VirtualCareServiceId.PHYSERA_PHYSICALTHERAPY, VirtualCareCategory.PHYSICAL_THERAPY, VirtualCareServicesBrandName.VIRTUAL_CARE_SERVICE_OMADA.brandName),
            VirtualCareServiceModel(VirtualCareServiceId.WORKITHEALTH_SUBSTANCEUSE, VirtualCareCategory.SUBSTANCE_USE, "Workit Health"),
            VirtualCareServiceModel(VirtualCareServiceId.DOCTORONDEMAND_PRIMARYCARE, VirtualCareCategory.PRIMARY_CARE, "Doctor On Demand"),
            VirtualCareServiceModel(VirtualCareServiceId.TELADOC_PRIMARYCARE, VirtualCareCategory.PRIMARY_CARE, "Teladoc"),
            VirtualCareServiceModel(VirtualCareServiceId.TELADOC_MENTALHEALTH, VirtualCareCategory.MENTAL_HEALTH, "Teladoc"),
            VirtualCareServiceModel(VirtualCareServiceId.TALKSPACE_MENTALHEALTH, VirtualCareCategory.MENTAL_HEALTH, "Talkspace"),
            VirtualCareServiceModel(VirtualCareServiceId.BOULDERCARE_SUBSTANCEUSE, VirtualCareCategory.SUBSTANCE_USE, "Boulder care"),
            VirtualCareServiceModel(VirtualCareServiceId.MYCARE_ALASKA, VirtualCareCategory.PRIMARY_CARE, "CirrusMD via myCare Alaska"),
            VirtualCareServiceModel(VirtualCareServiceId.CIRRUSMD_PRIMARYCARE, VirtualCareCategory.PRIMARY_CARE, "Cirrus MD"),
            VirtualCareServiceModel(VirtualCareServiceId.LIVONGO_PHYSICALTHERAPY, VirtualCareCategory.PHYSICAL_THERAPY, "Livongo"),
            VirtualCareServiceModel(VirtualCareServiceId.BRIGHTLINE_MENTALHEALTH, VirtualCareCategory.MENTAL_HEALTH, "Brightline"),
            VirtualCareServiceModel(VirtualCareServiceId.DISPATCH_HEALTH_DASHBOARD, VirtualCareCategory.DASHBOARD, "DispatchHealth")
    )))

    override fun fetch() {
        // Resolved through Koin inside each fetch call rather than at construction, so the session
        // member key is read again every time.
        val pmBuildConfig by inject<PMBuildConfig>()
        val userSession by inject<UserSession>()
        // Testing builds and the store-review member get the full local list instead of the API result
        if ((pmBuildConfig.showAllVirtualCareServicesForTesting || userSession.sessionMemberKey == googleAppSubmissionMemberKey) && !isDataValid()) {
            // Sets the data directly as a success, so this path calls no API method.
            setData(LiveDataResource.success(allVirtualCareServices))
        } else {
            super.fetch()
        }
    }

    override fun apiCallForFetch(api: VirtualCareServicesAPI, apiParam: Unit): Call<ApiDataModel<VirtualCareServiceCollection>> {
        return api.eligibleServices()
    }
}
