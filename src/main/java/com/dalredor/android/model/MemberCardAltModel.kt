/*
 * Holds a member card's text fields and can check that its identity fields are filled in.
 */
package com.dalredor.android.model

data class MemberCardAltModel(
    val firstName: String,
    val lastName: String,
    val cardId: String,
    val prefix: String,
    val suffix: String,
    val groupNum: String,
    val medicalNetwork: String?,
    val dentalNetwork: String?,
    val prescription: String?,
    val rxGroup: String?,
    val emergencyCopay: String?,
    val rxRetail: String?,
    val mailOrderCopay: String?,
    val officeVisitCopay: String?
) : ModelValidator {
    override fun isValid(): Boolean {
        // Only the six non-nullable fields are checked, and whitespace-only values fail; the eight
        // nullable network and copay fields may be null.
        return !firstName.isBlank() && !lastName.isBlank() && !cardId.isBlank() &&
            !prefix.isBlank() && !suffix.isBlank() && !groupNum.isBlank()
    }
}
