/*
 * Shows a fixed "no plan" message in a scrollable area above a bottom bar with a register-a-plan
 * button and a sign-out button. Both buttons get the same enabled and loading state objects. Each
 * button is given a response that is already a success with an empty payload. The success
 * callbacks call onSave with null and onSignOut.
 */
package com.dalredor.android.ui.screens.register_plan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MediatorLiveData

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.ui.components.OutlinedActionButton
import com.dalredor.android.ui.components.SaveButton
import com.dalredor.android.ui.layouts.views.statuses.InformationLayoutWithMessageOnly

@Composable
fun ConnectYourAccountLoginDashboardScreen(onSave: (String?) -> Unit = {}, onSignOut: () -> Unit = {}) {
    // With enabled set to false this handler does not intercept back presses, so system back keeps
    // its default behaviour.
    BackHandler(enabled = false, onBack = { })
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is the only weighted child, so it takes all the height left after the unweighted
        // bottom Row is measured; the 0.8 value has no effect against other children. Padding
        // comes before verticalScroll, so the content scrolls inside the padded box.
        Column(
            modifier = Modifier
                .padding(
                    start = Dimensions.dpThirtyTwo,
                    top = Dimensions.dpTwentyFour,
                    end = Dimensions.dpThirtyTwo,
                    bottom = Dimensions.dpTwentyFour
                )
                .verticalScroll(rememberScrollState())
                .weight(0.8f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Starts true and is never changed here, so the message shows unless the layout itself
            // changes this state.
            val noPlanMessageVisible = remember { mutableStateOf(true) }
            InformationLayoutWithMessageOnly(noPlanMessageVisible, stringResource(com.dalredor.android.login.R.string.connect_account_to_plan_no_plan_message))
        }
        Row(modifier = Modifier.fillMaxWidth()
            .border(Dimensions.dpOne, color = brandColors.brand1)
            .background(Colors.inverted),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            // Both buttons below share these two state objects, so if either button changes them,
            // the other button is affected too.
            val saveButtonEnabled = remember { mutableStateOf(true) }
            val saveButtonLoading = remember { mutableStateOf(false) }
            val saveButtonLabel = stringResource(com.dalredor.android.login.R.string.register_a_plan)
            // The saveResponse lambda returns a new MediatorLiveData that already holds a success
            // value, and the button's action is empty. The success callback reports null as the
            // saved value.
            SaveButton(
                defaultText = saveButtonLabel,
                isSaveEnabled = saveButtonEnabled,
                showErrorLayout = saveButtonLoading,
                saveButtonAction = {},
                saveResponse = { MediatorLiveData(LiveDataResource.success("")) },
                modifier = Modifier.wrapContentWidth(),
                onSuccess = { onSave(null) }
            )
            // A transparent 16dp divider, used only as a gap between the two buttons.
            HorizontalDivider(modifier = Modifier.size(Dimensions.dpSixteen), color = Colors.transparent)
            // Uses the same success response pattern as the save button, and its success callback
            // only calls onSignOut.
            OutlinedActionButton(
                defaultText = stringResource(com.dalredor.android.login.R.string.sign_out),
                isSaveEnabled = saveButtonEnabled,
                showErrorLayout = saveButtonLoading,
                saveButtonAction = {},
                saveResponse = { MediatorLiveData(LiveDataResource.success("")) },
                modifier = Modifier.wrapContentWidth(),
                onSuccess = { onSignOut() }
            )
        }
    }
}
