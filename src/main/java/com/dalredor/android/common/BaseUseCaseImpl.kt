package com.dalredor.android.common

import androidx.lifecycle.MediatorLiveData

/**
 * Holds the use case status as LiveData for observers.
 */
open class BaseUseCaseImpl<TModel> : BaseUseCase {

    /**
     * The status of the use case will be held here.
     */
    val status = MediatorLiveData<LiveDataResource<TModel>>()
}
