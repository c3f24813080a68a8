/*
 * Defers a Koin lookup of RegisterPlanResource until invoke, keeping the requesting component, the
 * optional qualifier and the optional parameter supplier for that call.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.account_management.RegisterPlanResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryRegisterPlanResourceInjectDefault1(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * A null qualifier selects the unqualified definition; a KoinScopeComponent resolves from its
     * own scope, and any other component from the root scope.
     */
    override fun invoke(): Any = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(clazz = RegisterPlanResource::class, qualifier, parameters)
}
