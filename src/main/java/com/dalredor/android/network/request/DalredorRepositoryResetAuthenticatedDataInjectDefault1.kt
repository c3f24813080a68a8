/*
 * Defers a Koin lookup of ClaimDetailsResource behind Function0.invoke, keeping the requesting
 * component, an optional qualifier and an optional parameter supplier.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.ClaimDetailsResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAuthenticatedDataInjectDefault1(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Scope components resolve within their own scope; others go through getKoin to the registry's
     * root scope. The result is Any and needs a cast.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = ClaimDetailsResource::class, qualifier, parameters)
}
