/*
 * Wraps a list of prescriptions with an expiry time, so callers can tell whether a held list is
 * still fresh. Filtering by state, counting and lookup by id all read the same data list. Validity
 * comes from isValid on that list, and freshness comes from the expiration date.
 */
package com.dalredor.android.model

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.common.premeradataypes.DalredorDateTypeAdapter
import java.time.ZoneId
import java.time.ZonedDateTime

data class PrescriptionListDataModel(
    val data: List<PrescriptionModel>,
    val id: String,
    val errors: List<ResponseError>
) : ModelValidator {

    /**
     * This is outside the primary constructor, so only the secondary constructors or Gson, through
     * the adapter, ever set it.
     */
    @JsonAdapter(DalredorDateTypeAdapter::class)
    private lateinit var expiration: DalredorDate

    // A freshly created list stays valid for one hour from now (Pacific time)
    constructor() : this(emptyList(), "", emptyList()) {
        val time = ZonedDateTime.now(ZoneId.of("America/Los_Angeles")).plusHours(1)
            .toLocalDateTime()
        expiration =
            DalredorDate(time)
    }

    constructor(
        data: List<PrescriptionModel>,
        id: String,
        errors: List<ResponseError>,
        expiration: DalredorDate
    ) : this(data, id, errors) {
        this.expiration = expiration
    }

    override fun isValid(): Boolean {
        return data.isValid()
    }

    /**
     * ACTIVE keeps items whose active flag is true and INACTIVE keeps the rest; any other state
     * matches nothing.
     */
    fun getPrescriptions(state: PrescriptionState): List<PrescriptionModel> {
        return data.filter {
            (state == PrescriptionState.ACTIVE && it.active) ||
                    (state == PrescriptionState.INACTIVE && !it.active)
        }
    }

    fun getPrescriptionCount(state: PrescriptionState): Int {
        return getPrescriptions(state).size
    }

    fun getPrescription(prescriptionId: String): PrescriptionModel? {
        // The match ignores case, so "ab1" finds "AB1". The first match wins, and an item with a
        // null id never matches.
        return data.firstOrNull { it.id.equals(prescriptionId, ignoreCase = true) }
    }

    fun notExpired(): Boolean {
        // This checks initialization first, because reading an unset lateinit would throw.
        return ::expiration.isInitialized && expiration.isInFutureDateTime()
    }
}
