/*
 * Holds one claim's summary; its member slot starts null and is filled later by
 * ClaimsSummary.addMemberInfo.
 */
package com.dalredor.android.model

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.jsonadapter.DalredorDateAdapter
import java.util.Locale

data class ClaimsModel(
    val id: String,
    @JsonAdapter(DalredorDateAdapter::class)
    val serviceStartDate: DalredorDate,
    @JsonAdapter(DalredorDateAdapter::class)
    val serviceEndDate: DalredorDate,
    val memberKey: String,
    val providerName: String,
    val type: String,
    val status: String,
    var member: MemberModel? = null
) {
    /**
     * Uses only the start date, so a claim running from December into January counts under the
     * earlier year.
     */
    fun getYear(): Int {
        return serviceStartDate.year
    }

    fun addMemberInfo(member: MemberModel?){
        this.member = member
    }

    fun isInProcess():Boolean{
        // Locale.ROOT lets "In Process" match regardless of device locale.
        val status = status.lowercase(Locale.ROOT)
        return status == "in process"
    }
}
