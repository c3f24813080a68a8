/*
 * Builds the sorted list of virtual care services for one category by chaining two repository
 * resources through a MediatorLiveData. fetch() first observes and loads the config resource. Once
 * config succeeds, it observes and loads the services resource. Each successful services result is
 * filtered against that config, narrowed to the value in category, mapped to view states by
 * mapService and sorted by name. Loading states leave the last list in place, other non-success
 * states publish an empty list, and category must be assigned before a non-empty services result
 * arrives.
 */
package com.dalredor.virtual_care

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.dalredor.android.common.Status
import com.dalredor.android.model.VirtualCareCategory
import com.dalredor.android.model.VirtualCareCategory.DASHBOARD
import com.dalredor.android.model.VirtualCareServiceId.BOULDERCARE_SUBSTANCEUSE
import com.dalredor.android.model.VirtualCareServiceId.BRIGHTLINE_MENTALHEALTH
import com.dalredor.android.model.VirtualCareServiceId.CIRRUSMD_PRIMARYCARE
import com.dalredor.android.model.VirtualCareServiceId.DOCTORONDEMAND_MENTALHEALTH
import com.dalredor.android.model.VirtualCareServiceId.DOCTORONDEMAND_PRIMARYCARE
import com.dalredor.android.model.VirtualCareServiceId.LIVONGO_PHYSICALTHERAPY
import com.dalredor.android.model.VirtualCareServiceId.MYCARE_ALASKA
import com.dalredor.android.model.VirtualCareServiceId.PHYSERA_PHYSICALTHERAPY
import com.dalredor.android.model.VirtualCareServiceId.DALREDOR_MYCARE
import com.dalredor.android.model.VirtualCareServiceId.TALKSPACE_MENTALHEALTH
import com.dalredor.android.model.VirtualCareServiceId.TELADOC_MENTALHEALTH
import com.dalredor.android.model.VirtualCareServiceId.TELADOC_PRIMARYCARE
import com.dalredor.android.model.VirtualCareServiceId.WORKITHEALTH_SUBSTANCEUSE
import com.dalredor.android.model.VirtualCareServiceModel
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.resource.VirtualCareServicesBrandName.LIVONGO
import com.dalredor.android.network.resource.VirtualCareServicesBrandName.VIRTUAL_CARE_SERVICE_98POINT6
import com.dalredor.android.network.resource.VirtualCareServicesBrandName.VIRTUAL_CARE_SERVICE_OMADA
import com.dalredor.virtual_care.VirtualCareServicesDataModel.VirtualCareServiceViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin supplies the config filter, while the repository is reached through its singleton accessor
 * on every use rather than held in a field.
 */
class VirtualCareServicesViewModel : ViewModel(), KoinComponent {
  /**
   * Backing mediator that holds both repository sources; only this class writes to it, and
   * observers read it through services.
   */
  private val _services = MediatorLiveData<List<VirtualCareServiceViewState>>()
  val services: LiveData<List<VirtualCareServiceViewState>> = _services
  /**
   * Resolved lazily by Koin on first access, which happens only inside a successful services
   * callback.
   */
  private val virtualCareServiceConfigFilter: VirtualCareServiceConfigFilter by inject()

  /**
   * Labels passed as the last argument of each view state; they are plain strings and take no part
   * in category filtering, which compares VirtualCareCategory values.
   */
  companion object {
    const val PRIMARY_CARE = "Primary care"
    const val MENTAL_HEALTH = "Mental health"
    const val SUBSTANCE_USE = "Substance use"
    const val PHYSICAL_THERAPY = "Physical therapy"
    const val DIABETES_MANAGEMENT = "Diabetes management"
  }

  /**
   * Read only inside the services filter chain, so it must be set before a successful services
   * result with at least one non-DASHBOARD entry is processed; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var category: VirtualCareCategory

  fun fetch() {
    // Removing first lets fetch() be called again: MediatorLiveData refuses to add a source it
    // already holds with a different observer, and each call creates a new lambda, so if
    // configResource() returns the same LiveData each time, a second call would otherwise throw
    // IllegalArgumentException.
    _services.removeSource(DalredorRepository.getInstance().configResource().liveData)
    // Runs for every config emission while the mediator is active, and first drops the services
    // source so that a later config success can re-add it without stacking observers or throwing.
    _services.addSource(DalredorRepository.getInstance().configResource().liveData) { configResource ->
      _services.removeSource(DalredorRepository.getInstance().virtualCareServicesResource().liveData)

      when (configResource.status) {
        Status.SUCCESS -> {
          // Registered before the services fetch below starts so that its result is observed; the
          // lambda captures this configResource, so filtering uses the config from the emission
          // that triggered it.
          _services.addSource(DalredorRepository.getInstance().virtualCareServicesResource().liveData) { servicesResource ->
            when (servicesResource.status) {
              Status.SUCCESS -> {
                // A null anywhere in the chain, from missing nested data or a null filter result,
                // ends as an empty list, and mapNotNull drops ids mapService does not know. For
                // example, names "Teladoc" and "talkspace" sort as talkspace, Teladoc because case
                // is ignored, whereas plain string order would put the capital T first.
                _services.value = virtualCareServiceConfigFilter
                    .filter(servicesResource.data?.data?.services, configResource.data)
                    ?.filterNot { it.category == DASHBOARD }
                    ?.filter { it.category == category }
                    ?.mapNotNull { mapService(it) }
                    ?.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                    ?: emptyList()
              }
              // Keeps whatever list was published last instead of clearing it while loading.
              Status.LOADING -> {
                // no - op
              }
              else -> {
                // Any other status, such as an error, publishes an empty list rather than keeping
                // stale entries.
                _services.value = emptyList()
              }
            }
          }

          // Started only from the config success branch, so within this method services load only
          // after config has succeeded.
          DalredorRepository.getInstance().virtualCareServicesResource().fetch()
        }
        // Waits for the config to finish; the current list stays unchanged.
        Status.LOADING -> {
          // no - op
        }
        else -> {
          // A failed config means no services are shown, and no services fetch is started.
          _services.value = emptyList()
        }
      }
    }

    // Starts the chain; if the config LiveData already holds a value, the mediator may deliver it
    // to the callback as soon as it is active.
    DalredorRepository.getInstance().configResource().fetch()
  }

  /**
   * Map a service model to a view state
   */
  @Suppress("ComplexMethod")
  private fun mapService(serviceModel: VirtualCareServiceModel): VirtualCareServiceViewState? {
    // Each known id maps to fixed resources, a LinkType, a list of colour resource ids and one
    // companion label; any other id returns null.
    return when (serviceModel.id) {
      // Uses the 98point6 brand name in place of serviceModel.name.
      DALREDOR_MYCARE -> VirtualCareServiceViewState(
          VIRTUAL_CARE_SERVICE_98POINT6.brandName,
          R.string.virtual_care_service_98point6_description,
          R.array.virtual_care_service_98point6_bullet_points,
          R.string.virtual_care_link_to_open_98point6,
          LinkType.APP,
          R.string.virtual_care_service_98point6_universal_link,
          listOf(R.color.accent_1),
          PRIMARY_CARE
      )

      MYCARE_ALASKA -> VirtualCareServiceViewState(
          serviceModel.name,
          R.string.virtual_care_service_mycare_alaska_description,
          R.array.virtual_care_service_mycare_alaska_bullet_points,
          R.string.virtual_care_link_go_to_app,
          LinkType.APP,
          R.string.virtual_care_service_mycare_alaska_link,
          listOf(R.color.accent_1),
          PRIMARY_CARE
      )

      DOCTORONDEMAND_PRIMARYCARE -> VirtualCareServiceViewState(
          serviceModel.name,
          R.string.virtual_care_service_doctorondemand_primarycare_description,
          R.array.virtual_care_service_doctorondemand_primarycare_bullet_points,
          R.string.virtual_care_link_go_to_app,
          LinkType.APP,
          R.string.virtual_care_service_doctorondemand_link,
          listOf(R.color.accent_3, R.color.accent_1),
          PRIMARY_CARE
      )

      TELADOC_PRIMARYCARE -> VirtualCareServiceViewState(
          serviceModel.name,
          R.string.virtual_care_service_teladoc_primarycare_description,
          R.array.virtual_care_service_teladoc_primarycare_bullet_points,
          R.string.virtual_care_link_go_to_website,
          LinkType.WEB,
          R.string.virtual_care_service_teladoc_link,
          listOf(R.color.accent_3, R.color.accent_2),
          PRIMARY_CARE
      )
      // Shares its link resource with the primary care DOCTORONDEMAND entry; only the texts and
      // the label differ.
      DOCTORONDEMAND_MENTALHEALTH -> VirtualCareServiceViewState(
          serviceModel.name,
          R.string.virtual_care_service_doctorondemand_mentalhealth_description,
          R.array.virtual_care_service_doctorondemand_mentalhealth_bullet_points,
          R.string.virtual_care_link_go_to_app,
          LinkType.APP,
          R.string.virtual_care_service_doctorondemand_link,
          listOf(R.color.accent_3, R.color.accent_1),
          MENTAL_HEALTH
      )

      // Uses the same link resource as TELADOC_PRIMARYCARE, with a different description and
      // bullet points.
      TELADOC_MENTALHEALTH -> {
        VirtualCareServiceViewState(
            serviceModel.name,
            R.string.virtual_care_service_teladoc_mentalhealth_description,
            R.array.virtual_care_service_teladoc_mentalhealth_bullet_points,
            R.string.virtual_care_link_go_to_website,
            LinkType.WEB,
            R.string.virtual_care_service_teladoc_link,
            listOf(R.color.accent_3, R.color.accent_1),
            MENTAL_HEALTH
        )
      }

      TALKSPACE_MENTALHEALTH -> VirtualCareServiceViewState(
          serviceModel.name,
          R.string.virtual_care_service_talkspace_description,
          R.array.virtual_care_service_talkspace_bullet_points,
          R.string.virtual_care_link_go_to_app,
          LinkType.APP,
          R.string.virtual_care_service_talkspace_link,
          listOf(R.color.accent_3, R.color.accent_1),
          MENTAL_HEALTH
      )

      WORKITHEALTH_SUBSTANCEUSE -> VirtualCareServiceViewState(
          serviceModel.name,
          R.string.virtual_care_service_workithealth_description,
          R.array.virtual_care_service_workithealth_bullet_points,
          R.string.virtual_care_link_go_to_app,
          LinkType.WEB,
          R.string.virtual_care_service_workithealth_link,
          listOf(R.color.accent_3, R.color.accent_1, R.color.accent_2),
          SUBSTANCE_USE
      )

      BOULDERCARE_SUBSTANCEUSE -> VirtualCareServiceViewState(
          serviceModel.name,
          R.string.virtual_care_service_bouldercare_description,
          R.array.virtual_care_service_bouldercare_bullet_points,
          R.string.virtual_care_link_go_to_website,
          LinkType.WEB,
          R.string.virtual_care_service_bouldercare_link,
          listOf(R.color.accent_3, R.color.accent_1),
          SUBSTANCE_USE
      )

      // Uses the Omada brand name in place of serviceModel.name.
      PHYSERA_PHYSICALTHERAPY -> VirtualCareServiceViewState(
          VIRTUAL_CARE_SERVICE_OMADA.brandName,
          R.string.virtual_care_service_physera_description,
          R.array.virtual_care_service_physera_bullet_points,
          R.string.virtual_care_link_go_to_website,
          LinkType.WEB,
          R.string.virtual_care_service_physera_link,
          listOf(R.color.accent_3),
          PHYSICAL_THERAPY
      )

      CIRRUSMD_PRIMARYCARE -> VirtualCareServiceViewState(
          serviceModel.name,
          R.string.virtual_care_service_cirrusmd_description,
          R.array.virtual_care_service_cirrusmd_bullet_points,
          R.string.virtual_care_link_go_to_app,
          LinkType.APP,
          R.string.virtual_care_service_cirrusmd_link,
          listOf(R.color.accent_1),
          PRIMARY_CARE
      )

      // Uses the Livongo brand name and the diabetes management label rather than the physical
      // therapy one.
      LIVONGO_PHYSICALTHERAPY -> VirtualCareServiceViewState(
          LIVONGO.brandName,
          R.string.virtual_care_service_livongo_description,
          R.array.virtual_care_service_livongo_bullet_points,
          R.string.virtual_care_link_go_to_website,
          LinkType.WEB,
          R.string.virtual_care_service_livongo_link,
        listOf(R.color.accent_3, R.color.accent_1),
          DIABETES_MANAGEMENT
      )
      // Last recognised id; anything past this branch yields null and is dropped by fetch().
      BRIGHTLINE_MENTALHEALTH -> VirtualCareServiceViewState(
          serviceModel.name,
          R.string.virtual_care_service_brightline_description,
          R.array.virtual_care_service_brightline_bullet_points,
          R.string.virtual_care_link_go_to_website,
          LinkType.WEB,
          R.string.virtual_care_service_brightline_link,
          listOf(R.color.accent_3, R.color.accent_1),
          MENTAL_HEALTH
      )
      else -> null
    }
  }
}
