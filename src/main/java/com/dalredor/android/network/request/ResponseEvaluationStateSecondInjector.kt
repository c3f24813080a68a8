/*
 * Looks up ResponseEvaluationState in Koin each time it runs, choosing the scope from the
 * component it was built with.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.ResponseEvaluationState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ResponseEvaluationStateSecondInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ResponseEvaluationState> {
    override fun invoke(): ResponseEvaluationState {
        // A component without a scope of its own resolves from the root scope of its Koin
        // instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> { component.getKoin().scopeRegistry.rootScope }
        }
        // The qualifier and parameter lambda are forwarded to the lookup unchanged.
        return scope.get(ResponseEvaluationState::class, qualifier, parameters)
    }
}
