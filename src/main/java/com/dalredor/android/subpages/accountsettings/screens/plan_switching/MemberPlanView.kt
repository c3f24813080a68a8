/*
 * Draws one selectable member plan as a plan info card inside an inflated item layout that has
 * selected and unselected checkmarks. Tapping the view writes its plan into the view model's
 * stagedSelectedMemberPlan. Every view built from the same ViewModelProvider observes that value,
 * so only the view whose plan equals the staged value shows the selected mark, like a radio group.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dalredor.android.model.MemberPlan
import com.dalredor.android.more_tab.databinding.ItemMemberPlanBinding
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.plan_info.PlanInfoCard

class MemberPlanView(
    context: Context,
    private val memberPlan: MemberPlan,
    val viewModelProvider: ViewModelProvider
) :
    FrameLayout(context) {
    private var binding: ItemMemberPlanBinding =
        ItemMemberPlanBinding.inflate(LayoutInflater.from(context), this, true)
    val viewModel: SwitchAccountsViewModel

    init {
        val view = PlanInfoCard(context, memberPlan, false)
        binding.itemMemberPlanInfo.addView(view)
        // This must be assigned before setUpListeners, which reads it, and the provider hands
        // every view the same instance.
        viewModel = viewModelProvider.get(SwitchAccountsViewModel::class.java)
        setUpListeners()
    }

    private fun setUpListeners() {
        setOnClickListener {
            viewModel.stagedSelectedMemberPlan.value = memberPlan
        }

        // The context must be a LifecycleOwner or the cast throws, and the observer is dropped
        // when that owner is destroyed.
        viewModel.stagedSelectedMemberPlan.observe(context as LifecycleOwner, Observer { plan ->
            setIsSelected(plan == memberPlan)
        })
    }

    private fun setIsSelected(selected: Boolean?) {
        if (selected == true) {
            binding.itemMemberPlanSelectedCheckmark.visibility = View.VISIBLE
            binding.itemMemberPlanUnselectedCheckmark.visibility = View.GONE
        } else {
            binding.itemMemberPlanSelectedCheckmark.visibility = View.GONE
            binding.itemMemberPlanUnselectedCheckmark.visibility = View.VISIBLE
        }
    }
}
