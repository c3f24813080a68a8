/*
 * Fetches a VerifyMemberInformationResource from Koin lazily through a Function0, so the
 * dependency is looked up on invoke rather than when this object is built.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.VerifyMemberInformationResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAccountManagementInjectDefault7(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Every call performs a fresh lookup; a single-style definition yields the same instance each
     * time, a factory-style one a new instance.
     */
    override fun invoke(): Any {
        // The root scope is the fallback for components without a scope of their own.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
            .get(clazz = VerifyMemberInformationResource::class, qualifier, parameters)
    }
}
