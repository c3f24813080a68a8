/*
 * Supplies a ChangeEmailAddressResource from Koin lazily: nothing is resolved at construction,
 * only when invoke is called with the stored qualifier and parameters.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.ChangeEmailAddressResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAccountManagementInjectDefault1(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Each invoke repeats the lookup, so whether the same instance comes back depends on how the
     * type is declared in its Koin module.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = ChangeEmailAddressResource::class, qualifier, parameters)
}
