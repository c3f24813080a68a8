/*
 * Wraps a deferred Koin lookup of DeleteAccountResource as a Function0, so it can be passed where
 * a no-argument producer is expected.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.DeleteAccountResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAccountManagementInjectDefault2(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Choosing the component's own scope first lets scoped definitions resolve; plain components
     * fall back to the root scope held by the Koin registry.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = DeleteAccountResource::class, qualifier, parameters)
}
