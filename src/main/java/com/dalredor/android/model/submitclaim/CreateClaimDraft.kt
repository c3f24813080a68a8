/*
 * Holds a draft id; isValid accepts every instance, including a null draftId.
 */
package com.dalredor.android.model.submitclaim

import com.dalredor.android.model.ModelValidator

data class CreateClaimDraft(
        val draftId: Int?
) : ModelValidator {

        override fun isValid() = true
}
