/*
 * Looks up a ResponseEvaluationState in Koin whenever it is invoked; RequestEvalConnectivity wraps
 * it in lazy and reads the value at once.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.ResponseEvaluationState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the ResponseEvaluationState for RequestEvalConnectivity.evaluate
internal class EvaluateResponseEvaluationStateInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ResponseEvaluationState> {
    override fun invoke(): ResponseEvaluationState {
        // The scope is chosen again on every invoke from the component passed in, and it is not
        // cached.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else                  -> {
                // RequestEvalConnectivity implements only KoinComponent, so its lookups resolve
                // here, in the root scope.
                component.getKoin().scopeRegistry.rootScope
            }
        }
        // Koin raises an error if no ResponseEvaluationState definition matches the qualifier.
        return scope.get(ResponseEvaluationState::class, qualifier, parameters)
    }
}
