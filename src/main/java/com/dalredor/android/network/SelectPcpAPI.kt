/*
 * Declares the Retrofit PATCH that sets primary care providers for the member's family and returns
 * a status code.
 */
package com.dalredor.android.network

import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.SelectPcpStatusCode
import com.dalredor.android.model.request.SelectMemberPcpRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PATCH

interface SelectPcpAPI {
    /**
     * The whole selection is in the body, and the reply is a SelectPcpStatusCode wrapped in
     * BaseDataModel.
     */
    @PATCH("v1.0/member/pcp/family")
    fun selectMemberPcp(@Body requestBody: SelectMemberPcpRequestBody): Call<BaseDataModel<SelectPcpStatusCode>>
}
