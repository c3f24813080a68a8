/*
 * Wraps the visible-member list; valid whenever the list is non-null, even empty.
 */
package com.dalredor.android.model.submitclaim

import com.dalredor.android.model.ModelValidator

data class ClaimsVisibleMembers(
    val data: List<VisibleMember>?
) : ModelValidator {

    override fun isValid() = data != null
}
