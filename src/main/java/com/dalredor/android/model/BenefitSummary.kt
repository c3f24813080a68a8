/*
 * Answers queries about a list of benefit plan packages: which package types exist, whether family
 * or per-member usages of a given benefit type exist, and member names. Most lookups take the
 * first package whose type matches and ignore any later package of the same type. They then search
 * either that package's family usages or one member's individual usages by benefit type. isValid
 * and scrub work only from the plans list and keep no other state.
 */
package com.dalredor.android.model

import org.koin.core.component.KoinComponent

data class BenefitSummary(
    val plans: List<BenefitPlanPackage>
) : ModelValidator, KoinComponent {

    /**
     * Collects members from every package in first-seen order. Packages with null individualUsages
     * add nothing. Whether two entries count as duplicates depends on the equality of
     * BenefitPlanIndividualType.
     */
    fun getUniqueMembers(): List<BenefitPlanIndividualType> {

        val uniqueList = mutableListOf<BenefitPlanIndividualType>()

        plans.forEach { plan ->
            plan.individualUsages?.forEach { it ->
                val item = BenefitPlanIndividualType(
                    memberKey = it.memberKey,
                    memberName = it.memberName
                )
                // contains is a linear scan, so the loop grows with the square of the member
                // count.
                if (!uniqueList.contains(item)) {
                    uniqueList.add(item)
                }
            }
        }

        return uniqueList
    }

    fun hasFamilyMedicalDeductiblePlan(): Boolean {
        // Only the first MEDICAL package is checked. A missing package, null familyUsages or no
        // DEDUCTIBLE entry all give false.
        val packagePlans = plans.firstOrNull { it.type == BenefitPlanPackageType.MEDICAL }?.familyUsages
        return packagePlans?.firstOrNull { it.benefitType == BenefitPlanBenefitType.DEDUCTIBLE } != null
    }

    fun hasFamilyMedicalOutOfPocketPlan(): Boolean {
        val packagePlans = plans.firstOrNull { it.type == BenefitPlanPackageType.MEDICAL }?.familyUsages
        return packagePlans?.firstOrNull { it.benefitType == BenefitPlanBenefitType.OUT_OF_POCKET } != null
    }

    fun hasFamilyDentalDeductiblePlan(): Boolean {
        val packagePlans = plans.firstOrNull { it.type == BenefitPlanPackageType.DENTAL }?.familyUsages
        return packagePlans?.firstOrNull { it.benefitType == BenefitPlanBenefitType.DEDUCTIBLE } != null
    }

    fun hasIndividualMedicalDeductiblePlan(sessionMemberKey: Int): Boolean {
        // The chain is: first MEDICAL package, then that member's first usage entry, then its
        // first DEDUCTIBLE usage. A miss at any step yields null, which makes the result false.
        val planUsage = plans.firstOrNull { it.type == BenefitPlanPackageType.MEDICAL }
            ?.individualUsages?.firstOrNull { it.memberKey == sessionMemberKey }?.usages?.firstOrNull { it.benefitType == BenefitPlanBenefitType.DEDUCTIBLE }
        return planUsage != null
    }

    fun hasIndividualMedicalOutOfPocketPlan(sessionMemberKey: Int): Boolean {
        val planUsage = plans.firstOrNull { it.type == BenefitPlanPackageType.MEDICAL }
            ?.individualUsages?.firstOrNull { it.memberKey == sessionMemberKey }?.usages?.firstOrNull { it.benefitType == BenefitPlanBenefitType.OUT_OF_POCKET }
        return planUsage != null
    }

    fun hasIndividualDentalDeductiblePlan(sessionMemberKey: Int): Boolean {
        val planUsage = plans.firstOrNull { it.type == BenefitPlanPackageType.DENTAL }
            ?.individualUsages?.firstOrNull { it.memberKey == sessionMemberKey }?.usages?.firstOrNull { it.benefitType == BenefitPlanBenefitType.DEDUCTIBLE }
        return planUsage != null
    }

    fun getMemberNameForPackageType(memberKey: Int, benefitPlanPackageType: BenefitPlanPackageType): String? {
        // Returns null when no package has the given type or that package has no entry for the
        // member key.
        val planUsage = plans.firstOrNull { it.type == benefitPlanPackageType }
            ?.individualUsages?.firstOrNull { it.memberKey == memberKey }
        return planUsage?.memberName
    }

    fun hasFamilyPlan(): Boolean {
        // Counts family usage in a package of any type, not just medical or dental.
        return plans.any {
            it.familyUsages?.isNotEmpty() == true
        }
    }

    fun hasMedicalPlan(): Boolean {
        return plans.any { it.type == BenefitPlanPackageType.MEDICAL }
    }

    fun hasDentalPlan(): Boolean {
        return plans.any { it.type == BenefitPlanPackageType.DENTAL }
    }

    fun hasDeductiblePlan(): Boolean {
        // Scans every package, unlike the typed checks above. It is true if either the family side
        // or any member's usages hold a DEDUCTIBLE entry, and == true turns a null list into
        // false.
        return plans.any { extractPackageModel ->
            extractPackageModel.familyUsages?.any {
                it.benefitType == BenefitPlanBenefitType.DEDUCTIBLE
            } == true ||
                    extractPackageModel.individualUsages?.any {
                        it.usages.any { plan ->
                            plan.benefitType == BenefitPlanBenefitType.DEDUCTIBLE
                        }
                    } == true
        }
    }

    fun hasOutOfPocketPlan(): Boolean {
        return plans.any { extractPackageModel ->
            extractPackageModel.familyUsages?.any {
                it.benefitType == BenefitPlanBenefitType.OUT_OF_POCKET
            } == true ||
                    extractPackageModel.individualUsages?.any {
                        it.usages.any { plan ->
                            plan.benefitType == BenefitPlanBenefitType.OUT_OF_POCKET
                        }
                    } == true
        }
    }

    fun hasBenefitPlan(
        benefitPlanEntityType: BenefitPlanEntityType,
        benefitPlanPackageType: BenefitPlanPackageType? = null,
        benefitPlanBenefitType: BenefitPlanBenefitType? = null,
    ): Boolean {
        // With the null defaults, the lookups compare against null, so they match only entries
        // whose type or benefitType equals null.
        return getBenefitPlan(
            benefitPlanEntityType,
            benefitPlanPackageType,
            benefitPlanBenefitType
        ) != null
    }

    fun hasBenefitPackage(
        benefitPlanEntityType: BenefitPlanEntityType,
        benefitPlanPackageType: BenefitPlanPackageType? = null
    ): Boolean {

        // Entity types that match neither branch fall through to false.
        when (benefitPlanEntityType) {

            is BenefitPlanFamilyType -> {
                // For a family entity only the package type matters, and none of the entity's own
                // fields are read.
                val packageUsage =
                    plans.firstOrNull { it.type == benefitPlanPackageType }?.familyUsages
                return packageUsage?.isNotEmpty() == true
            }

            is BenefitPlanIndividualType -> {
                val planPackage = plans.firstOrNull { it.type == benefitPlanPackageType }
                val planUsage = planPackage?.individualUsages

                // check for null or empty planUsage
                if (planUsage == null || planUsage.isEmpty()) {
                    return false
                }

                // Requires an entry for this member key; having entries for other members is not
                // enough.
                val planMember = planUsage.firstOrNull { it.memberKey == benefitPlanEntityType.memberKey }
                return planMember != null
            }
        }

        return false
    }

    fun getBenefitPackage(selectedPackageFilter: BenefitPlanPackageType): BenefitPlanPackage? {
        return plans.firstOrNull {
            it.type == selectedPackageFilter
        }
    }

    fun getBenefitPlan(
        benefitPlanEntityType: BenefitPlanEntityType,
        benefitPlanPackageType: BenefitPlanPackageType? = null,
        benefitPlanBenefitType: BenefitPlanBenefitType? = null
    ): BenefitPlan? {

        // For example, an individual with memberKey 7 plus MEDICAL and DEDUCTIBLE gives the first
        // DEDUCTIBLE usage of member 7 in the first MEDICAL package. Every non-individual entity
        // reads the family usages instead.
        when (benefitPlanEntityType) {

            is BenefitPlanIndividualType -> {
                val planPackage = plans.firstOrNull { it.type == benefitPlanPackageType } ?: return null
                val planUsage = planPackage.individualUsages ?: return null
                val planMember = planUsage.firstOrNull { it.memberKey == benefitPlanEntityType.memberKey } ?: return null
                return planMember.usages.firstOrNull { it.benefitType == benefitPlanBenefitType }
            }

            else -> {
                val packageUsage =
                    plans.firstOrNull { it.type == benefitPlanPackageType }?.familyUsages
                return packageUsage?.firstOrNull { it.benefitType == benefitPlanBenefitType }
            }
        }
    }

    /**
     * Checks for empty plans array
     */
    override fun isValid(): Boolean {

        // Needed because all() returns true on an empty list, so an empty summary would otherwise
        // pass.
        if (plans.isEmpty()) {
            return false
        }

        // check that all plans are valid
        return plans.all {
            it.isValid()
        }
    }

    override fun scrub(): ModelValidator {

        // A package is dropped only when it has no family usage and no member with usages. For
        // example, empty family usages plus two members with empty usage lists drops the package.
        // Kept packages are not trimmed or validated.
        val filteredItems = plans.filter { plan ->
            // Keep plan if it has family usage or non-empty individual usages
            plan.familyUsages?.isNotEmpty() == true || (
                    plan.individualUsages?.any { individual ->
                        individual.usages.isNotEmpty()
                    } == true
                    )
        }

        // Returns a new summary and leaves this instance's list as it was.
        return BenefitSummary(
            plans = filteredItems
        )
    }
}
