/*
 * Holds a map from member key to card-front resource and builds each entry on first access from
 * the shared builders. A get and a fetch for the same key share one resource, because whichever
 * runs first stores the new entry for the other to find. cancel and reset loop over all stored
 * entries.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.MemberCardModel
import com.dalredor.android.network.MemberCardAPI
import com.dalredor.android.network.request.RestCallBuilder

class MemberCardsFrontResource(
    private val restCallBuilder: RestCallBuilder<MemberCardAPI>,
    private val restRequestBuilder: RequestBuilderMod<MemberCardAPI, MemberCardModel>,
    private val resourceMap: HashMap<String, MemberCardFrontResource>
) {
    /**
     * Secondary constructor that supplies a fresh empty map.
     */
    constructor(
        restCallBuilder: RestCallBuilder<MemberCardAPI>,
        restRequestBuilder: RequestBuilderMod<MemberCardAPI, MemberCardModel>
    ) : this(restCallBuilder, restRequestBuilder, HashMap())

    operator fun get(memberKey: String): LiveData<LiveDataResource<MemberCardModel>> {
        return (resourceMap[memberKey]
            ?: MemberCardFrontResource(restCallBuilder, restRequestBuilder).also {
                resourceMap[memberKey] = it
            }).liveData
    }

    fun fetch(memberKey: String) {
        (resourceMap[memberKey]
            ?: MemberCardFrontResource(restCallBuilder, restRequestBuilder).also {
                // Without this put, each call would build a separate resource, and the LiveData
                // returned by get would never see the results of fetch.
                resourceMap[memberKey] = it
            }).fetch(memberKey)
    }

    fun cancel() {
        resourceMap.values.forEach {
            it.cancel()
        }
    }

    fun reset() {
        resourceMap.values.forEach {
            it.reset()
        }
    }
}
