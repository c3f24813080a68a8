/*
 * Shows a change-password screen with two informational paragraphs above a bordered footer button
 * that asks the view model to fetch a change-password URI. Tapping the button calls
 * fetchChangePasswordUri; the view model's resetPasswordLiveData is observed here and passed to
 * HandleLiveDataResource. On success, that block forwards the reset URL to onClickAction; on
 * error, it shows an error layout. The two remembered flags are shared by that error layout and
 * SaveButton, so both read and write the same state.
 */
package com.dalredor.android.subpages.accountsettings.screens.contact_information

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.HandleLiveDataResource
import com.dalredor.android.more_tab.R
import com.dalredor.android.ui.components.SaveButton
import com.dalredor.android.ui.layouts.views.statuses.ErrorLayoutWithIconAndMessage

@Composable
fun ChangeYourPasswordScreen(
    viewModel: () -> ContactInformationViewModel,
    onClickAction : (String?) -> Unit,
) {
    // The factory lambda is invoked on every recomposition, and the same model instance feeds both
    // the LiveData observer and the button action.
    val contactInfoModel: ContactInformationViewModel = viewModel()
    //flags to determine if save button is enabled and if error message is shown
    val showErrorMessageFlag = remember { mutableStateOf(true) }
    val showSaveButtonFlag = remember { mutableStateOf(true) }
    // Resolved during composition and passed to SaveButton as its default label.
    val saveButtonText = stringResource(R.string.sign_out_and_change_password)
    val changePasswordLiveData =
        contactInfoModel.resetPasswordLiveData.observeAsState()
    // Remembering the lambda keeps one provider instance across recompositions, always returning
    // the LiveData of the model captured at first composition.
    val resetPasswordLiveDataProvider = remember { { contactInfoModel.resetPasswordLiveData } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With weight(0.8f, true) as the only weighted child, this column fills all height left
        // after the footer, which pins the button to the bottom. The content scrolls if the
        // messages are taller than that space.
        Column(
            modifier = Modifier
                .padding(
                    start = Dimensions.dpThirtyTwo,
                    end = Dimensions.dpThirtyTwo,
                    top = Dimensions.dpTwentyFour,
                    bottom = Dimensions.dpTwentyFour
                )
                .verticalScroll(rememberScrollState())
                .weight(0.8f, true)
        ) {
            Text(
                text = stringResource(R.string.password_change_informational_message_1),
                style = TextStyles.bodyNeutralOne
            )
            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))
            Text(
                text = stringResource(R.string.password_change_informational_message_2),
                style = TextStyles.bodyNeutralOne
            )
            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))
            // resetUrl is read through safe calls, so onClickAction receives null when the
            // response or its data is missing. The error layout toggles the same flag SaveButton
            // receives.
            HandleLiveDataResource(liveData = changePasswordLiveData, onSuccess = { fetchChangePasswordUriResponse ->
                onClickAction(fetchChangePasswordUriResponse?.data?.resetUrl)
            } ,
                onError = { ErrorLayoutWithIconAndMessage(
                    showErrorLayout = showErrorMessageFlag,
                    message = stringResource(R.string.sign_out_and_change_password_error)
                )
                })
            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwentyFour))
        }
        // Footer column with a one-dp brand border holding the action button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(width = Dimensions.dpOne, color = brandColors.brand1)
                .background(Colors.inverted),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onSuccess is left empty because the HandleLiveDataResource block above, observing
            // the same LiveData, handles the successful result.
            SaveButton(
                defaultText = saveButtonText, isSaveEnabled = showSaveButtonFlag,
                showErrorLayout = showErrorMessageFlag, saveButtonAction = {
                    contactInfoModel.fetchChangePasswordUri()
                }, saveResponse = resetPasswordLiveDataProvider,
                modifier = Modifier.wrapContentWidth(),
                onSuccess = { }
            )
        }
    }
}
