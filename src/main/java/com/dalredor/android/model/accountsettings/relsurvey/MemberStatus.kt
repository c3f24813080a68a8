/*
 * Fixed set of three progress states, listed by values() in declared order.
 */
package com.dalredor.android.model.accountsettings.relsurvey

enum class MemberStatus {
    COMPLETE,
    INCOMPLETE,
    NOT_STARTED,
}
