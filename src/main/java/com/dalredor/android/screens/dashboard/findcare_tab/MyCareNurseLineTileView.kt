/*
 * Concrete nurse-line tile: inflates its layout, which triggers the base class view model lookup,
 * writes the title the base provides, and sends taps on the call button to the base dial logic.
 */
package com.dalredor.android.screens.dashboard.findcare_tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dalredor.virtual_care.databinding.ControlDashboardMycareNurselineBinding

class MyCareNurseLineTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NurseLineBaseView(context, attrs) {

    private val binding: ControlDashboardMycareNurselineBinding

    init {
        binding = ControlDashboardMycareNurselineBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is set on every attach, replacing any earlier one.
        binding.callNowContainer.setOnClickListener { super.setupListener() }
    }

    override fun setNurseLineTitle(nurselineTitle: String) {
        binding.nurseLineTitle.text = nurselineTitle
    }
}
