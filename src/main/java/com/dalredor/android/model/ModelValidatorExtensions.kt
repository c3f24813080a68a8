/*
 * Validity checks written as extension functions over the models. Nullable receivers return false
 * for null. Collection checks run each element's own check, so one bad element fails the whole
 * collection. An empty list passes `all`, so a ProviderCollection or ClaimsSummary with no items
 * counts as valid.
 */
package com.dalredor.android.model

fun ProviderCollection?.isValid(): Boolean =
    this != null &&
            providers.all { it.isValid() }

fun ProviderModel.isValid(): Boolean =
    locations.all { it.isValid() } &&
            id > 0 &&
            !name.isNullOrEmpty()

fun ProviderLocationsCollection?.isValid(): Boolean =
    this != null &&
            providers.all { it.isValid() }

fun ProviderLocationModel.isValid(): Boolean =
    address.isValid()

/**
 * A coordinate of exactly 0.0 is treated as missing and fails, and distance must also be present.
 */
fun AddressModel?.isValid(): Boolean {
    return this != null &&
            !addrLine1.isNullOrEmpty() &&
            !city.isNullOrEmpty() &&
            !stateCode.isNullOrEmpty() &&
            !postalCode.isNullOrEmpty() &&
            latitude != 0.0 &&
            longitude != 0.0 &&
            distance != null
}

fun ClaimsSummary?.isValid(): Boolean =
    this != null &&
            claims.all { it.isValid() } &&
            members.all { it.isValid() }

/**
 * A null date yields null from `?.`, and null is not `true`, so the claim fails.
 */
fun ClaimsModel.isValid(): Boolean {
    return !id.isNullOrEmpty() &&
            !memberKey.isNullOrEmpty() &&
            !type.isNullOrEmpty() &&
            status.isNotEmpty() &&
            !providerName.isNullOrEmpty() &&
            serviceStartDate?.isValid() == true &&
            serviceEndDate?.isValid() == true
}

/**
 * This checks that key fields are present, not what they contain.
 */
fun ClaimDetail?.isValid(): Boolean =
    this != null &&
            id != null &&
            memberName != null &&
            providerName != null &&
            totalPatientLiability != null &&
            totalPlanDiscountsAndPayments != null


/**
 * Only nullness is checked, and the hints inside are not inspected.
 */
fun SpecialtyHintCollection?.isValid(): Boolean =
    this != null


fun SpecialtyHint.isValid(): Boolean =
    id > 0 && !name.isNullOrEmpty()

fun LocationHintCollection?.isValid(): Boolean =
    this != null

/**
 * As with addresses, a latitude or longitude of exactly 0.0 fails.
 */
fun LocationHint.isValid(): Boolean =
    !name.isNullOrEmpty() &&
            lat != 0.0 &&
            lng != 0.0 &&
            !stateCode.isNullOrEmpty()

fun MemberModel.isValid(): Boolean {
    return memberKey.isNotEmpty() && 
        firstName.isNotEmpty() &&
        lastName.isNotEmpty()
}

/**
 * A model with an empty plan list still passes, and hasEligiblePlan reports emptiness separately.
 */
fun MemberInfoModel?.isValid(): Boolean {
    return this != null && this.memberPlans.all { it.isValid() }
}

/**
 * Only zero is rejected as a key, so UNREGISTERED_MEMBER_KEY (-55) passes. Prefix and brandLob are
 * not required.
 */
fun MemberPlan.isValid(): Boolean {
    return memberKey != UNSPECIFIED_MEMBER_KEY &&
            firstName.isNotEmpty() &&
            lastName.isNotEmpty() &&
            subscriberId.isNotEmpty() &&
            suffix.isNotEmpty() &&
            groupId.isNotEmpty() &&
            lineOfBusiness.isNotEmpty() &&
            startDate.isValid() &&
            termDate.isValid() &&
            eligibilityStartDate.isValid() &&
            eligibilityTermDate.isValid()
}

/**
 * Any non-null list passes, including an empty one.
 */
fun List<PrescriptionModel>?.isValid() : Boolean {
    return this != null
}
