/*
 * Shows the plan-switching screen: a list of member plans with a save button under it, which
 * stages a switch to the chosen plan and reacts to its outcome. init must run first, because it
 * fills the lateinit view models, provider and context that every other method reads. The Compose
 * path (Create or OnSuccess, then ShowScreen) waits for member info to load before drawing
 * anything. The save button then starts the switch and observes its status, which leads to closing
 * the screen, a retry dialog or a final error dialog. The view-binding path (showContentFlow) only
 * logs the screen and rebuilds a plain view list.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

import android.content.Context
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dalredor.android.common.Authenticator
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Status
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.DalredorTheme
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.more_tab.R
import com.dalredor.android.more_tab.databinding.ActivitySwitchAccountsBinding
import com.dalredor.android.subpages.accountsettings.AccountSettingsAnalyticsProvider
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.plan_info.MemberInfoViewModel
import com.dalredor.android.ui.components.SaveButton
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class PlanSwitchingView : FragmentActivity(), KoinComponent {

    /**
     * Set by init and used for the error dialogs and sign-out, rather than this activity itself.
     */
    private lateinit var context: Context
    private lateinit var viewModel: SwitchAccountsViewModel
    private lateinit var memberInfoViewModel: MemberInfoViewModel
    /**
     * Handed to every MemberPlanView so each row can obtain its view models from it.
     */
    internal lateinit var viewModelProvider: ViewModelProvider
    private val analyticsProvider: AccountSettingsAnalyticsProvider by inject()

    /**
     * Has to run before any composable or binding method, or reading a lateinit property throws.
     */
    fun init(context: Context, viewModel: SwitchAccountsViewModel, viewModelProvider: ViewModelProvider) {
        this.context = context
        this.viewModel = viewModel
        this.viewModelProvider = viewModelProvider
        memberInfoViewModel = MemberInfoViewModel.create(viewModelProvider)
    }

    @Composable
    fun Create() {
        DalredorTheme {
            ShowScreen()
        }
    }

    @Composable
    fun OnSuccess() {
        ShowScreen()
    }

    @Composable
    private fun ShowScreen() {
        val lifecycleOwner = LocalLifecycleOwner.current
        val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        val dispatcher = backDispatcherOwner?.onBackPressedDispatcher
        // Starts as null, so nothing is drawn until member info reports SUCCESS. Other statuses
        // leave it unchanged, so a failed load keeps the screen blank.
        val isLoading = remember { mutableStateOf<Boolean?>(null) }
        memberInfoViewModel.memberInfoStatus.observe(LocalLifecycleOwner.current) { status ->
            when (status) {
                Status.SUCCESS -> isLoading.value = true
                else -> Unit
            }
        }

        when (isLoading.value) {
            true -> {
                Column(Modifier.fillMaxSize()) {
                    // This is the only weighted child, so it takes all height left after the
                    // button bar is measured, whatever the 0.9 value.
                    Column(Modifier.weight(0.9f)) {
                        AvailableMemberPlans()
                    }
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .border(Dimensions.dpOne, brandColors.brand1)
                            .background(Colors.inverted),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        val buttonLabelResId = stringResource(R.string.plan_switching_view_selected_plan)
                        // The button stays enabled and is not put into its error layout; errors
                        // appear as dialogs instead.
                        val enable = remember { mutableStateOf(true) }
                        val isLoadingInner = remember { mutableStateOf(false) }
                        val isObserving = remember { mutableStateOf(false) }
                        SaveButton(
                            defaultText = buttonLabelResId,
                            isSaveEnabled = enable,
                            showErrorLayout = isLoadingInner,
                            saveButtonAction = {
                                if (viewModel.isStagedPlanSameAsAlreadySelectedPlan()) finish() else {
                                    // The status observer is added only on the first click that
                                    // stages a different plan, so each status change runs these
                                    // handlers once.
                                    val alreadyObserving = isObserving.value
                                    isObserving.value = true
                                    if (!alreadyObserving) viewModel.getPlanSwitchingStatus().observe(lifecycleOwner) { planSwitchingStatus ->
                                        when (planSwitchingStatus) {
                                            PlanSwitchStatus.SUCCESS -> {
                                                finish()
                                                // The safe call skips the back press when there is
                                                // no back-dispatcher owner in composition, so only
                                                // finish runs.
                                                dispatcher?.onBackPressed()
                                            }

                                            PlanSwitchStatus.ERROR -> {
                                                showError()
                                            }

                                            PlanSwitchStatus.ERROR_WITH_RETRY -> {
                                                showErrorWithRetry()
                                            }

                                            else -> Unit
                                        }
                                    }
                                    // Runs on every click that stages a different plan, including
                                    // later clicks that reuse the existing observer. Each result
                                    // arrives through that single observer.
                                    viewModel.switchPlan()
                                }
                            },
                            saveResponse = { MediatorLiveData(LiveDataResource.success("")) },
                            onSuccess = { },
                            modifier = Modifier.wrapContentWidth(),
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    @Composable
    fun AvailableMemberPlans() {
        val models = viewModel.getMemberPlans()
        LazyColumn {
            // Each item wraps a MemberPlanView built once by its factory. Because update is empty,
            // a row keeps showing the model it was created with.
            items(models!!.size) { index ->
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { MemberPlanView(it, models[index], viewModelProvider) },
                    onReset = null,
                    update = {
                    }
                )
                HorizontalDivider(thickness = Dimensions.dpTwo)
            }
        }
    }


    fun showContentFlow(binding: ActivitySwitchAccountsBinding, context: Context) {
        // Logs the screen event before the rows are built, once per call.
        analyticsProvider.planSwitchingScreen()
        showContent(binding, context)
    }

    private fun showContent(binding: ActivitySwitchAccountsBinding, context: Context) {
        // Clearing first keeps repeated calls from duplicating rows. A null plan list leaves the
        // list empty.
        binding.list.removeAllViews()
        viewModel.getMemberPlans()?.forEach { binding.list.addView(MemberPlanView(context, it, viewModelProvider)) }
    }

    fun showLoading(binding: ActivitySwitchAccountsBinding) {
    }

    fun hideLoading(binding: ActivitySwitchAccountsBinding) {
    }

    private fun setUpClickHandlers(binding: ActivitySwitchAccountsBinding) {
    }

    private fun setUpLiveData(binding: ActivitySwitchAccountsBinding) {
        // Uses this activity as the lifecycle owner. LOADING is routed to showLoading, and SUCCESS
        // only finishes without the back press used in the Compose path.
        viewModel.getPlanSwitchingStatus().observe(this) { status ->
            when (status) {
                PlanSwitchStatus.SUCCESS -> finish()
                PlanSwitchStatus.ERROR -> showError()
                PlanSwitchStatus.ERROR_WITH_RETRY -> showErrorWithRetry()
                PlanSwitchStatus.LOADING -> showLoading(binding)
                else -> Unit
            }
        }
    }

    private fun showErrorWithRetry() {
        analyticsProvider.planSwitchingCouldNotSwitch()
        // The first callback is retry: it logs the retry and calls switchPlan again, so the next
        // status reaches the same observer. The second callback logs the choice and signs out.
        PlanSwitchingDialogBuilder(context).showSwitchAccountErrorWithRetryDialog(
            {
                analyticsProvider.planSwitchingRetry()
                viewModel.switchPlan()
            },
            {
                analyticsProvider.planSwitchingSignOut()
                signOut()
            })
    }

    private fun showError() {
        // This dialog offers no retry; its only action is signing out.
        analyticsProvider.planSwitchingFinalCouldNotSwitch()
        PlanSwitchingDialogBuilder(context).showSwitchAccountErrorDialog {
            analyticsProvider.planSwitchingFinalSignOut()
            signOut()
        }
    }

    private fun signOut() {
        // The delegate resolves lazily, at its first use on the next line, so each sign-out looks
        // up the Authenticator.
        val authenticator: Authenticator by inject()
        authenticator.logoutAndStartLogin(context)
    }
}
