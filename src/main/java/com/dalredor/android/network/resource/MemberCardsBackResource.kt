/*
 * Keeps one per-member card-back resource for each member key, creating it from the shared call
 * and request builders the first time that key is used. Both get and fetch create and store a
 * missing entry, so a get made before a fetch returns the same LiveData that the later fetch
 * fills. cancel and reset are passed on to every stored entry.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.MemberCardModel
import com.dalredor.android.network.MemberCardAPI
import com.dalredor.android.network.request.RestCallBuilder

class MemberCardsBackResource(
    private val restCallBuilder: RestCallBuilder<MemberCardAPI>,
    private val restRequestBuilder: RequestBuilderMod<MemberCardAPI, MemberCardModel>,
    private val resourceMap: HashMap<String, MemberCardBackResource>
) {
    /**
     * Secondary constructor that starts with an empty map.
     */
    constructor(
        restCallBuilder: RestCallBuilder<MemberCardAPI>,
        restRequestBuilder: RequestBuilderMod<MemberCardAPI, MemberCardModel>
    ) : this(restCallBuilder, restRequestBuilder, HashMap())

    operator fun get(memberKey: String): LiveData<LiveDataResource<MemberCardModel>> {
        return (resourceMap[memberKey]
            ?: MemberCardBackResource(restCallBuilder, restRequestBuilder).also {
                // Storing the new entry here is what makes later calls for this key reuse it
                // rather than build another.
                resourceMap[memberKey] = it
            }).liveData
    }

    fun fetch(memberKey: String) {
        (resourceMap[memberKey]
            ?: MemberCardBackResource(restCallBuilder, restRequestBuilder).also {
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
            // Resetting leaves every entry in the map, so keys seen before keep their resource
            // objects.
            it.reset()
        }
    }
}
