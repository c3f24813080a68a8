/*
 * Provides GetPasskeyResource from Koin on demand, capturing the component, qualifier and
 * parameter supplier at construction and using them only inside invoke.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.GetPasskeyResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAccountManagementInjectDefault4(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * A null parameters value passes no injection parameters; the scope comes from the component
     * itself when it is a KoinScopeComponent, otherwise from the root scope.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = GetPasskeyResource::class, qualifier, parameters)
}
