/*
 * Passes each value of a resource LiveData into a TransactionalLiveData and re-emits what it emits
 * through a MediatorLiveData. Data flows source to transactional to result, and the mediator
 * observes its sources only while it has active observers.
 */
package com.dalredor.android.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.livedata.TransactionalLiveData

fun <T> LiveData<LiveDataResource<T>>.toTransactionalLiveData(): LiveData<LiveDataResource<T>> {
    val transactionalLiveData = TransactionalLiveData<T>()
    val result = MediatorLiveData<LiveDataResource<T>>()
    result.addSource(this@toTransactionalLiveData) {
        transactionalLiveData.value = it
    }
    result.addSource(transactionalLiveData) {
        @Suppress("UNCHECKED_CAST")
        result.value = it as LiveDataResource<T>
    }
    return result
}
