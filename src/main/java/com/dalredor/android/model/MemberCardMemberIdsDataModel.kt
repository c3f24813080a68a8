/*
 * Wraps the visible-member array and can build a reordered copy with the requester first.
 */
package com.dalredor.android.model

import java.util.LinkedList

data class MemberCardMemberIdsDataModel(
    val data: Array<MemberCardVisibleMemberModel>
) : ModelValidator {

    fun reorderData(): MemberCardMemberIdsDataModel {
        // Move the requester to the top of the list.
        val memberList = LinkedList(data.asList())
        var requester: MemberCardVisibleMemberModel? = null
        val iterator = memberList.iterator()

        while (iterator.hasNext()) {
            val memberId = iterator.next()
            if (memberId.isRequester) {
                iterator.remove()
                requester = memberId
                // Only the first requester moves, so members A, B (requester), C (requester)
                // become B, A, C; with no requester the order stays the same.
                break
            }
        }

        if (requester != null) {
            memberList.addFirst(requester)
        }

        return MemberCardMemberIdsDataModel(memberList.toTypedArray())
    }

    override fun isValid(): Boolean = data.isNotEmpty()
}
