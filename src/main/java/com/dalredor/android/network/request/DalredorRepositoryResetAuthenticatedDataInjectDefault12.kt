/*
 * Wraps a deferred Koin resolution of FaxIdCardResource as a no-argument function, capturing the
 * scope source, qualifier and parameters up front.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.FaxIdCardResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAuthenticatedDataInjectDefault12(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * A KoinScopeComponent contributes its own scope and any other component the root scope; a
     * null qualifier and null parameters mean an unqualified lookup without arguments.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = FaxIdCardResource::class, qualifier, parameters)
}
