/*
 * Produces a VirtualCareServicesResource from Koin when invoked, acting as an initializer that
 * works with lazy for this dependency.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.VirtualCareServicesResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class VirtualCareServicesResourceInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<VirtualCareServicesResource> {
    override fun invoke(): VirtualCareServicesResource {
        // A KoinScopeComponent resolves in its own scope, and a plain component falls back to the
        // root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else                  -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }
        // The stored qualifier and parameters lambda are forwarded unchanged, so every call
        // performs the same lookup.
        return scope.get(VirtualCareServicesResource::class, qualifier, parameters)
    }
}
