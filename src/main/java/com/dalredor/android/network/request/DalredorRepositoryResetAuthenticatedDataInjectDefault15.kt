/*
 * Defers retrieval of a MemberCardsBackResource from Koin until invoke, storing the component that
 * decides the scope plus the qualifier and parameters for get.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.MemberCardsBackResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAuthenticatedDataInjectDefault15(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Without KoinScopeComponent the root scope is searched; the result comes back as Any, and
     * Koin throws if no definition matches the type and qualifier.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = MemberCardsBackResource::class, qualifier, parameters)
}
