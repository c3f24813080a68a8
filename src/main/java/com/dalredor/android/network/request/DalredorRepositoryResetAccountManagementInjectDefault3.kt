/*
 * Resolves a DeletePasskeyResource through Koin when invoked, using the stored component to pick
 * the scope and passing the qualifier and parameters through unchanged.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.DeletePasskeyResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAccountManagementInjectDefault3(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * If no definition matches the type and qualifier, Koin's get throws rather than returning
     * null; the Any return type means callers cast the result.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = DeletePasskeyResource::class, qualifier, parameters)
}
