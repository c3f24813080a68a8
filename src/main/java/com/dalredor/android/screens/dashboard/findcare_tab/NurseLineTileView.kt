/*
 * Inflates the nurse line tile layout into this view and fills its title through the
 * setNurseLineTitle override from NurseLineBaseView. Taps on the inflated root call the inherited
 * setupListener.
 */
package com.dalredor.android.screens.dashboard.findcare_tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dalredor.virtual_care.databinding.ControlDashboardNurselineBinding

class NurseLineTileView : NurseLineBaseView {

    /**
     * Both constructors set this, and the inflated layout is attached as a child of this view.
     */
    private var binding: ControlDashboardNurselineBinding

    constructor(context: Context) : super(context) {
        binding = ControlDashboardNurselineBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ControlDashboardNurselineBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is set again on every attach.
        binding.root.setOnClickListener { setupListener() }
    }

    override fun setNurseLineTitle(nurselineTitle: String) {
        binding.nurseLineTitle.text = nurselineTitle
    }

}
