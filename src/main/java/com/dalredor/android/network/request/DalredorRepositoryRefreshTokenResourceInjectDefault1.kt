/*
 * Defers a Koin lookup of RefreshTokenResource until invoke runs, holding the requesting component
 * plus an optional qualifier and an optional parameter supplier for that call.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.RefreshTokenResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryRefreshTokenResourceInjectDefault1(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Scope components look up in their own scope and others in the root scope; the result is
     * typed Any, so callers must cast it.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = RefreshTokenResource::class, qualifier, parameters)
}
