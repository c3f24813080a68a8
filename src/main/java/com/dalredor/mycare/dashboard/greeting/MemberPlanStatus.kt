/*
 * Holds the string and color resources used to show a plan status.
 */
package com.dalredor.mycare.dashboard.greeting

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class MemberPlanStatus(
    @StringRes val memberStatus: Int,
    @ColorRes val memberStatusTextColor: Int
)
