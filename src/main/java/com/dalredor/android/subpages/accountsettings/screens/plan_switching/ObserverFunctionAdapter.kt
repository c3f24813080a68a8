/*
 * Wraps a one-argument Kotlin function so it can be registered as a LiveData Observer. Each value
 * change is forwarded to that function, and equality and hashing follow the wrapped function
 * rather than the adapter's identity.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer].
 */
internal class ObserverFunctionAdapter<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
    override fun onChanged(newValue: T) {
        function.invoke(newValue)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter can match, so two adapters over one function
        // compare equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
