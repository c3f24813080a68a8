/*
 * Plan switch states; UNSET covers member-info updates with no matched status.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

enum class PlanSwitchStatus {
    LOADING,
    SUCCESS,
    ERROR,
    ERROR_WITH_RETRY,
    UNSET
}
