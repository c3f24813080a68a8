/*
 * Builds the plan-switching screen by reading the account settings configuration and collecting
 * tab-title string resource ids. It then fills a full-size, top-start Column with a
 * PlanSwitchingView, set up with the composition's Context, the given view model and the provider.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.more_tab.R

/**
 * This screen shows the other plans the user can switch to.
 */
@Composable
fun ViewOtherPlansScreen(
    config: () -> AccountSettingsConfiguration,
    viewModel: SwitchAccountsViewModel,
    viewModelProvider: ViewModelProvider,
    onCurrentTermDateClick: ((String) -> Unit)?
) {
    // Holds string resource ids, not strings, and the first id is always added.
    val tabs = mutableListOf<Int>()
    val tabConfig = config()
    tabs.add(R.string.view_your_other_plans)
    // A second id is added only when registering another plan is enabled, so the list holds one or
    // two ids.
    if (tabConfig.registerAnotherPlanEnabled) {
        tabs.add(R.string.add_another_plan)
    }
    if (tabs.isNotEmpty()) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {

            val planSwitching = PlanSwitchingView()
            // init is called on the same instance just before Create, passing the Context of the
            // current composition.
            planSwitching.init(
                LocalContext.current, viewModel, viewModelProvider
            )
            planSwitching.Create()
        }
    }
}
