/*
 * Looks up a MemberCardVisibleMembersResource in Koin each time invoke is called, using the stored
 * component to select the scope and forwarding qualifier and parameters.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.resource.MemberCardVisibleMembersResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DalredorRepositoryResetAuthenticatedDataInjectDefault13(
    @PublishedApi internal val thisInject: KoinComponent,
    @PublishedApi internal val qualifier: Qualifier?,
    @PublishedApi internal val parameters: ParametersDefinition?,
) : Function0<Any> {
    /**
     * The Any return type means callers cast; a missing definition makes Koin's get throw instead
     * of returning null.
     */
    override fun invoke(): Any {
        // The root scope is used only when the component has no scope of its own.
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
            .get(clazz = MemberCardVisibleMembersResource::class, qualifier, parameters)
    }
}
