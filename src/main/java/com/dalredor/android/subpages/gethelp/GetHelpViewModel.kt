/*
 * Exposes help-screen phone details as LiveData by mapping repository resources, and forwards call
 * events to analytics. The phone and hours fields each map the customer-service resource and emit
 * null unless it reports success. The config field maps the config resource and falls back to an
 * empty PhoneHelpConfig. Calling fetch reloads only the customer-service resource, not the config
 * resource.
 */
package com.dalredor.android.subpages.gethelp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.dalredor.android.MoreTabAnalyticsProvider
import com.dalredor.android.MoreTabCustomAttribute
import com.dalredor.android.common.Status
import com.dalredor.android.network.request.DalredorRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetHelpViewModel : ViewModel(), KoinComponent {
    var customerServicePhone =
        DalredorRepository.getInstance().customerServiceResource().liveData.map {
        when (it.status) {
            // Loading and error states both map to null, so observers cannot tell a pending load
            // from a failure.
            Status.SUCCESS -> it.data?.data?.phoneNumber
            else -> null
        }
    }

    var customerServiceHours =
        DalredorRepository.getInstance().customerServiceResource().liveData.map {
        when (it.status) {
            Status.SUCCESS -> it.data?.data?.hours
            else -> null
        }
    }

    val config: LiveData<PhoneHelpConfig> =
        DalredorRepository.getInstance().configResource().liveData.map {
        when (it.status) {
            Status.SUCCESS -> PhoneHelpConfig(
                it.data?.customerServicePhoneNumber,
                it.data?.ttyPhoneNumber,
                it.data?.technicalHelpPhoneNumber
            )
            else -> PhoneHelpConfig()
        }
    }

    fun fetch() {
        DalredorRepository.getInstance().customerServiceResource().fetch()
    }

    fun sendAnalytics(callType: MoreTabCustomAttribute) {
        // The analytics provider is looked up through Koin on each call rather than held in a
        // field.
        inject<MoreTabAnalyticsProvider>().value.customerServiceCall(callType)
    }
}
