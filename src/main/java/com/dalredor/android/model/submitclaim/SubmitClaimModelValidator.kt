/*
 * Holds a claim DCN; isValid accepts every instance, even a null claimDcn.
 */
package com.dalredor.android.model.submitclaim

import com.dalredor.android.model.ModelValidator

data class SubmitClaimModelValidator(
    val claimDcn: String?) : ModelValidator {

    override fun isValid() = true
}
