/*
 * Carries the single member key for a set-selected-plan request.
 */
package com.dalredor.android.model

data class SetSelectedPlanRequestBody(val memberKey: Int)
