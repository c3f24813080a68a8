/*
 * Contract for objects that take a finished LiveDataResource and decide how to continue.
 */
package com.dalredor.android.network.request

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ModelValidator

interface ResourceEvalInterface<T : ModelValidator> {

    fun evaluate(result : LiveDataResource<out T>)
}
