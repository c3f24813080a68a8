/*
 * Fetches the ResetPasswordResource binding from Koin whenever it is invoked, so callers can defer
 * the lookup through lazy or any other consumer of a Function0.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.ResetPasswordResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ResetPasswordResourceInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ResetPasswordResource> {
    override fun invoke(): ResetPasswordResource {
        // The scope is selected on each call: a KoinScopeComponent's own scope, or else the root
        // scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else                  -> {
                component.getKoin().scopeRegistry.rootScope
            }
        }
        // A null qualifier and null parameters mean the default definition with no injected
        // arguments.
        return scope.get(ResetPasswordResource::class, qualifier, parameters)
    }
}
