/*
 * Delays retrieval of a ResetPasswordResource from Koin until invoke, storing the requesting
 * component together with an optional qualifier and parameter supplier.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.ResetPasswordResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAccountManagementInjectDefault6(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * The scope is the component's own when it implements KoinScopeComponent, otherwise the Koin
     * root scope; get throws if nothing matches.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = ResetPasswordResource::class, qualifier, parameters)
}
