/*
 * Holds one parsed claim: its line items, money totals, provider and member details, status and
 * optional service dates. isInProcess reads status against a fixed label, and getServiceById looks
 * up one line item by id.
 */
package com.dalredor.android.model

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.premeradataypes.Money
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.jsonadapter.JsonMoneyAdapter
import com.dalredor.android.model.jsonadapter.DalredorDateAdapter

/**
 * Label that isInProcess compares with; case is ignored, so "In Process" also matches.
 */
private const val IN_PROCESS = "IN PROCESS"

/**
 * Gson model of one claim; each Money field is parsed by JsonMoneyAdapter and each service date by
 * DalredorDateAdapter rather than Gson's defaults.
 */
data class ClaimDetail(
        val lineItems: List<ClaimLineItemModel>,
        @JsonAdapter(JsonMoneyAdapter::class) val totalBilledChargesAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)val totalPatientLiability: Money,
        @JsonAdapter(JsonMoneyAdapter::class) val totalPlanDiscountsAndPayments: Money,
        @JsonAdapter(JsonMoneyAdapter::class)val totalAllowedAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)val totalCoinsuranceAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)val totalCopayAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)val totalDeductibleAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)val totalAmountNotCovered: Money,
        @JsonAdapter(JsonMoneyAdapter::class)val totalNetworkDiscountAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)val totalAmountPaidByOtherSources: Money,
        @JsonAdapter(JsonMoneyAdapter::class)val totalPayableAmount: Money,
        val providerName: String,
        val providerPhoneNumber: String?,
        val memberName: String,
        val status: String,
        @JsonAdapter(DalredorDateAdapter::class)val serviceStartDate: DalredorDate?,
        @JsonAdapter(DalredorDateAdapter::class)val serviceEndDate: DalredorDate?,
        val id: String?
) {

    /**
     * Recomputed on each read from status; text with extra spaces or other wording yields false.
     */
    val isInProcess: Boolean get() = status.equals(IN_PROCESS, ignoreCase = true)

    /**
     * Returns the first line item whose claimLineItemId equals serviceId, so the earliest wins on
     * duplicates; throws NoSuchElementException when none matches, including on an empty list.
     */
    fun getServiceById(serviceId: String): ClaimLineItemModel =
            lineItems.first { it.claimLineItemId == serviceId }
}
