/*
 * Acts as a deferred Koin lookup for SpecialtyHintResource and repeats the lookup in the chosen
 * scope on every call.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.SpecialtyHintResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SpecialtyHintResourceInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<SpecialtyHintResource> {
    override fun invoke(): SpecialtyHintResource {
        // This branch keeps scoped components inside their own scope and sends all others to the
        // root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else                  -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }
        // The qualifier and parameter factory given at construction are reused on every lookup.
        return scope.get(SpecialtyHintResource::class, qualifier, parameters)
    }
}
