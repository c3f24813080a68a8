/*
 * Holds seven MemberItem fields in one process-wide singleton, so all callers share the same
 * values; reset clears the text and error flag of each of them.
 */
package com.dalredor.android.ui.screens.register_plan

object Member {
    val firstName = MemberItem()
    val lastName = MemberItem()
    val dateOfBirth = MemberItem()
    val zipCode = MemberItem()
    val subscriberId = MemberItem()
    val suffix = MemberItem()
    val lastFourSsn = MemberItem()

    fun reset() {
        firstName.reset()
        lastName.reset()
        dateOfBirth.reset()
        zipCode.reset()
        lastFourSsn.reset()
        subscriberId.reset()
        suffix.reset()
    }
}
