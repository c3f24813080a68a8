/*
 * Member identity with two name renderings that differ on empty parts.
 */
package com.dalredor.android.model

data class MemberModel(
    val memberKey: String,
    val firstName: String, val lastName: String
) {
    fun getName() : String {
        // Empty parts are dropped, so ("Ann", "") gives "Ann", while getFullName gives "Ann ".
        val names = listOf(firstName, lastName).filter { it.isNotEmpty() }
        return names.joinToString(" ")
    }

    fun getFullName() : String {
        return "$firstName $lastName"
    }
}
