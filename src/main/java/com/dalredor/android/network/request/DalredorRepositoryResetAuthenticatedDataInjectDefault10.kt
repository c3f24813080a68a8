/*
 * Obtains a PrescriptionFetchResource from Koin when invoked, picking the scope from the stored
 * component and forwarding the optional qualifier and parameters.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.PrescriptionFetchResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAuthenticatedDataInjectDefault10(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * Returning Any keeps the Function0 signature uniform; callers cast the result to
     * PrescriptionFetchResource.
     */
    override fun invoke(): Any {
        // If the type has no matching definition in the chosen scope, Koin's get throws.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
            .get(clazz = PrescriptionFetchResource::class, qualifier, parameters)
    }
}
