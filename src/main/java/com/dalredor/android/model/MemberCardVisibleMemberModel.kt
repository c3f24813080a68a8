/*
 * Describes one visible member, with a display name and a check that all identifying fields are
 * present.
 */
package com.dalredor.android.model

data class MemberCardVisibleMemberModel(
    val memberKey: String? = null,
    val suffix: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val isRequester: Boolean = false
) : ModelValidator {

    val fullName: String
        get() = "$firstName $lastName"

    override fun isValid(): Boolean {
        return !(memberKey.isNullOrBlank() || suffix.isNullOrBlank() || firstName.isNullOrBlank() || lastName.isNullOrBlank())
    }
}
