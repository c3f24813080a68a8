package com.dalredor.android.model

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.BrandLob
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.jsonadapter.DalredorDateAdapter
import java.util.Locale

private const val DALREDOR_LINE_OF_BUSINESS = "dalredor"
private const val DALREDOR_EMPLOYEE_GROUP_ID = "1000016"

/**
 * MemberPlan.isValid rejects this key; the unregistered key is not rejected there.
 */
const val UNSPECIFIED_MEMBER_KEY = 0
const val UNREGISTERED_MEMBER_KEY = -55

/**
 * isHmo is the only mutable field, so copies made with copy() share no later changes to it.
 */
data class MemberPlan(
    val selected: Boolean,
    val uniqueIdentifier: UniqueIdentifier,
    val subscriberId: String,
    val group: Group,
    val memberName: MemberName,
    val addresses: List<ContactInformation.AddressModel>,
    val phoneNumbers: List<ContactInformation.PhoneNumberModel>,
    val planName: PlanName,
    val prefix: String,
    val suffix: String,
    val lineOfBusiness: String,
    val brandLob: String,
    // Start and term date are the same thing as date of coverage
    @JsonAdapter(DalredorDateAdapter::class)
    val startDate: DalredorDate,
    @JsonAdapter(DalredorDateAdapter::class)
    val termDate: DalredorDate,
    var isHmo: Boolean,
    val showKinwellAd: Boolean = false,
    val enableFindCareDefaultSort: Boolean = true,
    val allowedServices: AllowedServices,
    // Eligibility dates are different than startDate (date of coverage)
    @JsonAdapter(DalredorDateAdapter::class)
    val eligibilityStartDate: DalredorDate,
    @JsonAdapter(DalredorDateAdapter::class)
    val eligibilityTermDate: DalredorDate
) {
    val memberKey: Int
        get() = uniqueIdentifier.memberKey
    val externalSurrogateKey: String?
        get() = uniqueIdentifier.externalSurrogateKey
    val groupId: String
        get() = group.id
    val groupName: String
        get() = group.name
    val firstName: String
        get() = memberName.first
    val lastName: String
        get() = memberName.last
    val medicalPlan: String?
        get() = planName.medical
    val dentalPlan: String?
        get() = planName.dental
    val prescriptionPlan: String?
        get() = planName.prescription

    /**
     * Unlike MemberName.getName, this does not skip empty parts, so an empty last name leaves a
     * trailing space. Uppercasing uses the device locale, so results can differ by locale.
     */
    val fullNameCapitalized: String
        get() = "$firstName $lastName".uppercase(Locale.getDefault())
    val dateOfCoverage: String
        get() = "${startDate.getFormattedDate("MMMM d")}–${termDate.getFormattedDate("MMMM d, yyyy")}"
    val eligibilityDates: String
        get() = "${eligibilityStartDate.getFormattedDate("MMMM d, yyyy")}–${eligibilityTermDate.getFormattedDate("MMMM d, yyyy")}"

    /**
     * A plan name that is null or "" both count as no plan. A blank string of spaces still counts
     * as a plan.
     */
    fun hasMedicalPlan(): Boolean = !medicalPlan.isNullOrEmpty()

    fun hasPrescriptionPlan(): Boolean = !prescriptionPlan.isNullOrEmpty()

    fun hasDentalPlan(): Boolean = !dentalPlan.isNullOrEmpty()

    /**
     * Checks if the given [configLob] matches the Line of Business for this member.
     *
     * There is a special case areas where `dalredor` LOB requires to check if group id
     * is `1000016`.
     *
     * @param configLob The Line of Business to compare against.
     * @return `true` if [lineOfBusiness] matches [configLob], or if
     *  both `lineOfBusiness` is `dalredor` and `groupId` is `1000016`. Otherwise, `false`.
     */
    fun isUserUsingAppropriateApplication(configLob: String): Boolean {
        // Matches ignore case on both tests. A "dalredor" line of business passes for any
        // configLob, but only when the group id is exactly "1000016".
        return lineOfBusiness.equals(configLob, true) ||
            lineOfBusiness.equals(DALREDOR_LINE_OF_BUSINESS, true) && groupId == DALREDOR_EMPLOYEE_GROUP_ID
    }

    fun getBrandLobEnum(): BrandLob {
        // Matching is exact and case-sensitive, so "hmo" or an unlisted code falls through to
        // BrandLob.NONE rather than failing.
        return when (brandLob) {
            "HMO" -> BrandLob.HMO
            "LWAC" -> BrandLob.LWAC
            "PBCAK" -> BrandLob.AK
            "PBCWA" -> BrandLob.WA
            else -> BrandLob.NONE
        }
    }

    fun isMedicineCabinetAllowed(): Boolean = allowedServices.medicineCabinet
    fun isSpendingAccountsAllowed(): Boolean = allowedServices.spendingAccounts
    fun isScheduleCareAllowed(): Boolean = allowedServices.scheduleCare

    data class UniqueIdentifier(
        val memberKey: Int,
        val externalSurrogateKey: String?
    )

    data class Group(
        val id: String,
        val name: String
    )

    data class MemberName(
        val first: String,
        val last: String
    ) {
        /**
         * Empty parts are dropped, so a blank last name gives "Ann" with no trailing space. A name
         * with both parts empty gives "".
         */
        fun getName(): String = listOf(first, last).filter { it.isNotEmpty() }.joinToString(" ")
    }

    data class PlanName(
        val medical: String?,
        val dental: String?,
        val prescription: String?
    )

    data class AllowedServices(
        val medicineCabinet: Boolean = false,
        val teladoc: Boolean = false,
        val spendingAccounts: Boolean = false,
        val scheduleCare: Boolean = false
    )
}
