/*
 * Serializable page of providers, carrying its paging data and two plan-related flags.
 */
package com.dalredor.android.model

import java.io.Serializable

data class ProviderCollection(
        val pages: PagesModel,
        val providers: List<ProviderModel>,
        val showInNetwork: Boolean,
        val isTieredPlan: Boolean
) : Serializable
