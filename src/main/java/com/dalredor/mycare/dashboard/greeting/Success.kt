/*
 * Carries everything the greeting card shows once member info loads successfully.
 */
package com.dalredor.mycare.dashboard.greeting

import androidx.annotation.StringRes

data class Success(
    val firstName: String,
    @StringRes val timeOfTheDay: Int,
    val memberID: String,
    val groupID: String,
    val userStatus: MemberPlanStatus
) : GreetingViewState()
