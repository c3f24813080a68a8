/*
 * Fetches the signed-in member's info using the session ID token and offers the selected plan and
 * model in several forms derived from the base LiveData. The nullable getters return null until
 * data has loaded. selectedPlan instead logs the null-pointer failure and returns a fixed
 * placeholder plan, so its callers always get a non-null plan.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.common.transformData
import com.dalredor.android.model.MemberInfoDataModel
import com.dalredor.android.model.MemberInfoModel
import com.dalredor.android.model.MemberPlan
import com.dalredor.android.network.MemberAPI
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.java.KoinJavaComponent
import retrofit2.Call

class MemberInfoResource(
    restCallBuilder: RestCallBuilder<MemberAPI>,
    restRequestBuilder: RequestBuilderMod<MemberAPI, MemberInfoDataModel>,
    private val userSession: UserSession
) : BaseResource<MemberAPI, MemberInfoDataModel>(MemberAPI::class.java, restCallBuilder, restRequestBuilder) {

    override fun apiCallForFetch(api: MemberAPI, apiParam: Unit): Call<MemberInfoDataModel> {
        // The token is read when the call is built, so each fetch uses the current session's
        // token.
        return api.fetchMemberInfo(userSession.idToken)
    }

    val selectedPlan: MemberPlan get() {
        return try {
            // A missing value at any level (no emission, no wrapped data, no model) throws here
            // and is caught below.
            liveData.value!!.data!!.data!!.selectedPlan
        } catch (e: NullPointerException) {
            // The logger is resolved through Koin only on this fallback path.
            KoinJavaComponent.inject<PMLog>(PMLog::class.java)
                .value
                .apply {
                    i("ALREADY HANDLED EXCEPTION!")
                    i(e)
                }

            getUnregisteredMemberPlan()
        }
    }

    /**
     * Builds a new placeholder on every call from fixed literals; none of its values depend on the
     * session.
     */
    fun getUnregisteredMemberPlan(): MemberPlan {
        return MemberPlan(
            true,
            MemberPlan.UniqueIdentifier(-55, ""),
            "500",
            MemberPlan.Group("grp-01", "Dummy Group 01 Name"),
            MemberPlan.MemberName("NoPlan", "GetPlan"),
            arrayListOf(),
            arrayListOf(),
            MemberPlan.PlanName("", "", ""),
            "pbv",
            "suffix",
            "Dalredor",
            "PBCWA",
            DalredorDate(""),
            DalredorDate(""),
            false,
            false,
            true, MemberPlan.AllowedServices(
                true, true, true
            ),
            DalredorDate(""),
            DalredorDate(""))
    }

    val selectedPlanOrNull: MemberPlan? get() {
        return liveData.value?.data?.data?.selectedPlan
    }

    /**
     * On each emission, transformData receives the nested model, or null if any level is missing;
     * the plan mapping below works the same way.
     */
    val liveDataMemberInfo = liveData.map {
        it.transformData(it.data?.data)
    }

    val liveSelectedMemberPlan = liveData.map {
        it.transformData(it.data?.data?.selectedPlan)
    }

    val memberInfoModel: MemberInfoModel? get() {
        return liveData.value?.data?.data
    }
}
