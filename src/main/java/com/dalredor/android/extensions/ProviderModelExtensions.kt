/*
 * Builds a placeholder ProviderModel from search parameters, carrying over only the provider name
 * and the location hint's name.
 */
package com.dalredor.android.extensions

import com.dalredor.android.model.AddressModel
import com.dalredor.android.model.ProviderLocationModel
import com.dalredor.android.model.ProviderModel
import com.dalredor.android.model.ProviderSearchParams
import com.dalredor.android.model.TierModel

fun ProviderSearchParams.toProviderModel(): ProviderModel {
    // The location list always holds exactly one entry. Its address has coordinates 0.0, 0.0 and
    // the hint name as its only non-empty text. The remaining fields are blanks, nulls, a default
    // TierModel and the flags false, false and true.
    return ProviderModel(
        0L,
        "",
        "",
        "",
        providerName,
        null,
        null,
        mutableListOf(
            ProviderLocationModel(
                AddressModel(
                    "",
                    null,
                    "",
                    "",
                    locationHint.name,
                    0.0,
                    0.0,
                    null
                ),
                null,
                null,
                null,
                null,
                null,
                TierModel(),
                null
            )
        ),
        false,
        false,
        null,
        true
    )
}
