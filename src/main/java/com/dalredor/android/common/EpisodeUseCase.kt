package com.dalredor.android.common

import androidx.lifecycle.MediatorLiveData

/**
 * Holds the episode use case status as LiveData.
 */
open class EpisodeUseCase<TModel> : BaseUseCase {

    /**
     * The status of the use case will be held here.
     */
    val status = MediatorLiveData<LiveDataResource<TModel>>()
}
