/*
 * Holds one line of a claim as read from JSON by Gson. Each money field is parsed through
 * JsonMoneyAdapter and each service date through DalredorDateAdapter, with the adapter chosen per
 * field by @JsonAdapter rather than registered globally.
 */
package com.dalredor.android.model

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.premeradataypes.Money
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.jsonadapter.JsonMoneyAdapter
import com.dalredor.android.model.jsonadapter.DalredorDateAdapter

/**
 * The id and eight money amounts, from billedChargesAmount to amountPaidByOtherSources, are
 * declared non-null; procedureName, units, amountNotCovered, planDiscountsAndPayments and both
 * dates may be null.
 */
data class ClaimLineItemModel(
        val claimLineItemId: String,
        val procedureName: String?,
        val units: Int?,
        @JsonAdapter(JsonMoneyAdapter::class)
        val billedChargesAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)
        val patientLiability: Money,
        @JsonAdapter(JsonMoneyAdapter::class)
        val payableAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)
        val coinsuranceAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)
        val copayAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)
        val deductibleAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)
        val networkDiscountAmount: Money,
        @JsonAdapter(JsonMoneyAdapter::class)
        val amountPaidByOtherSources: Money,
        @JsonAdapter(JsonMoneyAdapter::class)
        val amountNotCovered: Money?,
        @JsonAdapter(JsonMoneyAdapter::class)
        val planDiscountsAndPayments: Money?,
        @JsonAdapter(DalredorDateAdapter::class)
        val serviceStartDate: DalredorDate?,
        @JsonAdapter(DalredorDateAdapter::class)
        val serviceEndDate: DalredorDate?
)
