/*
 * Holds one claim submission as an immutable value, grouping the draft, submitter, costs and
 * totals.
 */
package com.dalredor.android.model.request.params

/**
 * Only uploadSection and otherServiceCost may be null, and discounts defaults to false when
 * omitted.
 */
data class SubmitClaimParams(
        val draftId: Int,
        val submitterMemberKey: Int,
        val claimType: String,
        val uploadSection: UploadSection?,
        val details: SubmitClaimDetails,
        val services: Services,
        val discounts: Boolean = false,
        val otherServiceCost: List<OtherServiceCostDataHolder>? = null,
        val otherCost: OtherCost,
        val totals: Totals
)
