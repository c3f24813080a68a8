/*
 * Request body that names one provider for a list of member keys. The secondary constructor copies
 * all three fields from SelectMemberPcpParams.
 */
package com.dalredor.android.model.request

import com.dalredor.android.model.request.params.SelectMemberPcpParams

data class SelectMemberPcpRequestBody(
    val memberKeys: List<Int>,
    val providerId: String,
    val overrideAttestation: Boolean = false
){
    constructor(params: SelectMemberPcpParams): this(
        params.memberKeys,
        params.providerId,
        params.overrideAttestation
    )
}
