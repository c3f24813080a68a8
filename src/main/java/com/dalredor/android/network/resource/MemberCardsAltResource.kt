/*
 * Keeps one MemberCardAltResource per member key so that several members' data can be loaded and
 * observed side by side. get and fetch both create the resource for an unseen key on demand, using
 * the shared call and request builders, and then return its LiveData or start its fetch. cancel
 * and reset apply to every resource created so far.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.MemberCardAltDataModel
import com.dalredor.android.network.MemberCardAPI
import com.dalredor.android.network.request.RestCallBuilder

class MemberCardsAltResource constructor(
    private val restCallBuilder: RestCallBuilder<MemberCardAPI>,
    private val restRequestBuilder: RequestBuilderMod<MemberCardAPI, MemberCardAltDataModel>,
    private val altResourceMap: HashMap<String, MemberCardAltResource>
) {

    /**
     * Starts with an empty map. No method here removes entries, so cancel and reset reach every
     * key ever requested.
     */
    constructor(
        restCallBuilder: RestCallBuilder<MemberCardAPI>,
        restRequestBuilder: RequestBuilderMod<MemberCardAPI, MemberCardAltDataModel>
    ) : this(restCallBuilder, restRequestBuilder, altResourceMap = HashMap())

    fun get(memberKey: String): LiveData<LiveDataResource<MemberCardAltDataModel>> {
        var resource = altResourceMap[memberKey]
        if (resource == null) {
            resource = MemberCardAltResource(restCallBuilder, restRequestBuilder)
            altResourceMap[memberKey] = resource
        }
        return resource.liveData
    }

    fun fetch(memberKey: String) {
        var resource = altResourceMap[memberKey]
        if (resource == null) {
            resource = MemberCardAltResource(restCallBuilder, restRequestBuilder)
            altResourceMap[memberKey] = resource
        }
        resource.fetch(memberKey)
    }

    fun cancel() {
        altResourceMap.values.forEach { it.cancel() }
    }

    fun reset() {
        altResourceMap.values.forEach { it.reset() }
    }
}
