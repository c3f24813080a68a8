/*
 * Resolves a RegisterPlanResource from Koin only when invoked, holding the component that chooses
 * the scope and the qualifier and parameters passed to get.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.RegisterPlanResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAccountManagementInjectDefault8(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * With a null qualifier Koin picks the unqualified definition; a KoinScopeComponent searches
     * its own scope, other components the root scope.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = RegisterPlanResource::class, qualifier, parameters)
}
