/*
 * Looks up a RecoverAccountResource in Koin each time invoke runs, taking the scope from the
 * stored component and forwarding its optional qualifier and parameters.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.RecoverAccountResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAccountManagementInjectDefault5(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Returns Any so one Function0 shape fits every resolved type; callers cast the result to
     * RecoverAccountResource.
     */
    override fun invoke(): Any {
        // Scope components use their own scope, so definitions tied to that scope resolve; other
        // components read the root scope.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
            .get(clazz = RecoverAccountResource::class, qualifier, parameters)
    }
}
