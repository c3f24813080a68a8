/*
 * Supplies a PrescriptionDetailsResource from Koin lazily: construction only stores the component,
 * qualifier and parameter supplier, and invoke performs the lookup.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.PrescriptionDetailsResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAuthenticatedDataInjectDefault11(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Each call resolves again, so instance reuse follows the Koin definition of the type.
     */
    override fun invoke(): Any {
        // The component's own scope is preferred so scoped definitions are visible; otherwise the
        // root scope is used.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
            .get(clazz = PrescriptionDetailsResource::class, qualifier, parameters)
    }
}
