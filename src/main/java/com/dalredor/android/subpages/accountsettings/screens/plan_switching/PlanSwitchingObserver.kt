/*
 * Adapts a lambda to a LiveData Observer whose equality and hash come from the wrapped function,
 * so two wrappers of one function compare equal, which removeObserver matching relies on.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class PlanSwitchingObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onChanged(value: Any?) {
        function(value)
    }
}
