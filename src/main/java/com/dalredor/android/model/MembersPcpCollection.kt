/*
 * Wraps member PCP records and is valid only when at least one exists.
 */
package com.dalredor.android.model

import java.io.Serializable

data class MembersPcpCollection (
    val data: List<MemberPcpModel>
) : ModelValidator, Serializable {
    override fun isValid(): Boolean {
        return data.isNotEmpty()
    }
}
