/*
 * Resolves ResponseEvaluationState from Koin on each invoke, with the same scope and qualifier
 * handling as EvaluateResponseEvaluationStateInjector.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.ResponseEvaluationState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ResponseEvaluationStateInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ResponseEvaluationState> {
    override fun invoke(): ResponseEvaluationState {
        // The component decides the scope: its own scope when it is a KoinScopeComponent, and the
        // root scope otherwise.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else                  -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }
        // Whether instances are shared depends on how ResponseEvaluationState is declared in the
        // Koin module, not on this class.
        return scope.get(ResponseEvaluationState::class, qualifier, parameters)
    }
}
