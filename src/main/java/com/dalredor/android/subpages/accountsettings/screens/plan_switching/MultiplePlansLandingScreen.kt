/*
 * Builds the Compose landing screen for members with several plans. The configuration is read on
 * each composition to choose which action rows appear, and nothing is drawn when no action is
 * enabled. When shown, the screen stacks an intro message, a "Currently Viewing" label, the
 * current plan card fed by MemberInfoViewModel's status LiveData, and a lazy list of action rows.
 * Tapping a row hands the row's resolved title string to the caller's onClickAction.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.dalredor.android.common.Status
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.submitNewClaimTexFieldInputStyle
import com.dalredor.android.model.MemberPlan
import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.more_tab.R
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.plan_info.MemberInfoViewModel
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.plan_info.PlanInfoCard
import com.dalredor.android.ui.layouts.common.RowWithIconLabelCountAndChevron

@Composable
fun MultiplePlansLandingScreen(
    config: () -> AccountSettingsConfiguration,
    viewModelProvider: ViewModelProvider,
    onClickAction: ((String) -> Unit)?
) {
    val memberInfoViewModel = MemberInfoViewModel.create(viewModelProvider)


    // Holds string resource ids and is rebuilt on every recomposition; plan switching always comes
    // before adding a plan, so with both flags set the rows are [view_your_other_plans,
    // add_another_plan], and with only registerAnotherPlanEnabled there is a single row.
    val actions = mutableListOf<Int>()
    val configObject = config()

    if (configObject.multiplePlansPlanSwitchingEnabled)
        actions.add(R.string.view_your_other_plans)
    if (configObject.registerAnotherPlanEnabled)
        actions.add(R.string.add_another_plan)

    // An empty action list skips the whole layout, including the current plan card, so the screen
    // emits nothing.
    if (actions.isNotEmpty())
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                Modifier.padding(
                    start = Dimensions.dpThirtyTwo,
                    end = Dimensions.dpThirtyTwo,
                    top = Dimensions.dpTwentyFour
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.multiple_plans_message),
                    style = TextStyles.bodyNeutralOne
                )
                Spacer(modifier = Modifier.padding(top = Dimensions.dpTwentyFour))
                Text(
                    text = "Currently Viewing",
                    style = submitNewClaimTexFieldInputStyle.copy(fontWeight = FontWeight.Medium)
                )
            }

            // Draws nothing until a selected plan has been loaded, so the action rows sit directly
            // under the label at first.
            CurrentMemberPlan(memberInfoViewModel)

            Content(
                actions,
                onClickAction
            )
        }
}

@Composable
private fun CurrentMemberPlan(memberInfoViewModel: MemberInfoViewModel) {
    // Stays null until the observer sees a successful load with a selected plan; after that it
    // keeps the last plan even if a later status is not SUCCESS.
    val currentPlan = remember { mutableStateOf<MemberPlan?>(null) }

    // Show the selected plan once member info has loaded successfully
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the view model and lifecycle owner, so a change to either removes the old observer
    // in onDispose before a new one is registered, which keeps only one observer attached at a
    // time.
    DisposableEffect(memberInfoViewModel, lifecycleOwner) {
        // Reads the selected plan again on every status emission, so a reload that succeeds with a
        // different selection replaces the shown plan.
        val observer = Observer<Status?> { status ->
            val plan = memberInfoViewModel.getSelectedPlan()

            if (status == Status.SUCCESS && plan != null)
                currentPlan.value = plan
        }
        memberInfoViewModel.memberInfoStatus.observe(lifecycleOwner, observer)
        onDispose { memberInfoViewModel.memberInfoStatus.removeObserver(observer) }
    }
    currentPlan.value?.let {
        // The card is keyed on the plan, so a new current plan rebuilds it through the factory.
        key(it) {
        // The update block is empty, so a shown card never changes its content; a different plan
        // appears only because the surrounding key makes the factory build a new card.
        AndroidView(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(0.dp),
            factory = { context ->
                PlanInfoCard(
                    context,
                    currentPlan.value!!,
                    true
                )
            },
            update = { }
        )
        }
    }


}


@Composable
private fun Content(
    actions: List<Int>,
    onClickAction: ((String) -> Unit)?
) {
    LazyColumn {
        // One row per resource id: the row label gets the id itself, while the click callback gets
        // the resolved text.
        items(actions) { action ->
            val title = stringResource(action)
            RowWithIconLabelCountAndChevron(
                modifier = Modifier.wrapContentHeight(),
                iconDescription = "",
                label = action,
            ) {
                // With a null onClickAction, the row still draws but a tap does nothing.
                onClickAction?.invoke(title)
            }
        }
    }
}
