/*
 * Provides MemberCardsFrontResource from Koin on demand through Function0, holding the requesting
 * component, optional qualifier and optional parameter supplier until invoke.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.MemberCardsFrontResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAuthenticatedDataInjectDefault14(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Scope components resolve from their own scope, others from the root scope; repeated calls
     * repeat the lookup, so reuse depends on the definition type.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = MemberCardsFrontResource::class, qualifier, parameters)
}
