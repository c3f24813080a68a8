/*
 * Renders one member plan as a card view. The layout is inflated into this FrameLayout and filled
 * during construction. Status badges come from the plan's term and start dates, and the name row
 * is optional. Each medical, prescription and dental row shows only when the plan has that
 * coverage.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching.plan_info

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dalredor.android.model.MemberPlan
import com.dalredor.android.more_tab.databinding.ControlPlanInfoBinding

class PlanInfoCard(
    context: Context,
    private val memberPlan: MemberPlan,
    private val showName: Boolean
) : FrameLayout(context) {

    /**
     * This is declared above init, so it is inflated and attached to this frame before showContent
     * reads it.
     */
    private var binding: ControlPlanInfoBinding =
        ControlPlanInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        showContent()
    }

    private fun showContent() {

        // The two badges are set independently, so either, both or neither may show.
        binding.planBadgeInactive.isVisible = memberPlan.termDate.isInPast()

        binding.planBadgeNotStarted.isVisible = memberPlan.startDate.isInFutureDate()

        if (showName) {
            binding.planInfoName.text = memberPlan.fullNameCapitalized
        }
        else {
            // When the name is hidden, its text is left unset.
            binding.planInfoName.isVisible = false
        }

        binding.apply {
            planInfoNetwork.text = memberPlan.groupName

            planInfoDates.text = memberPlan.eligibilityDates

            planInfoMedicalNetwork.isVisible = memberPlan.hasMedicalPlan()
            // Plan names are assigned even when their row is hidden.
            planInfoMedicalNetworkName.text = memberPlan.medicalPlan

            planInfoPrescriptionNetwork.isVisible = memberPlan.hasPrescriptionPlan()
            planInfoPrescriptionNetworkName.text = memberPlan.prescriptionPlan

            planInfoDentalNetwork.isVisible = memberPlan.hasDentalPlan()
            planInfoDentalNetworkName.text = memberPlan.dentalPlan
        }
    }
}
