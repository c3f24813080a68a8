/*
 * Produces a MessageOfDayResource from Koin when called, as a Function0 that can be used as a lazy
 * initializer.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.MessageOfDayResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MessageOfDayResourceInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<MessageOfDayResource> {
    override fun invoke(): MessageOfDayResource {
        // Components that own a scope resolve in it, and all others use the Koin root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else                  -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }
        // Qualifier and parameter factory pass through untouched; when both are null, the default
        // definition is fetched with no arguments.
        return scope.get(MessageOfDayResource::class, qualifier, parameters)
    }
}
