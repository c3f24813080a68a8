/*
 * Pairs claims with their members by memberKey. addMemberInfo must run before a claim's member is
 * read, and it throws if any claim lacks a matching member; getNameForClaim returns an empty
 * string instead.
 */
package com.dalredor.android.model

data class ClaimsSummary (val claims: List<ClaimsModel>, val members:List<MemberModel>){
    fun getNameForClaim(memberKey:String) : String{
        for (member in members){
            if(member.memberKey == memberKey){
                return getFullNameForMember(member)
            }
        }
        return ""
    }

    fun getFullNameForMember(member: MemberModel) : String{
        // Trims both parts, so "Ann " and " Lee" give "Ann Lee".
        return member.firstName.trim() + " " + member.lastName.trim()
    }

    fun addMemberInfo(){
        for(claim in claims){
            var claimMember: MemberModel? = null
            for(member in members){
                if (member.memberKey == claim.memberKey){
                    claimMember = member
                    break
                }
            }
            claim.addMemberInfo(claimMember ?: throw NoSuchElementException("Collection contains no element matching the predicate."))
        }
    }
}
