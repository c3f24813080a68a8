/*
 * Renders the screen for changing the account email: a bulleted notice, the current address, two
 * validated input fields and a save button at the bottom. Tapping save sends the new email to
 * viewModel.changeEmailAddress, and the outcome comes back through changeEmailLiveData.
 * HandleLiveDataResource turns that outcome into either a success dialog, whose action runs
 * onClickAction, or an error layout. Field text and error flags live in the view model's
 * MemberItem objects, and the field composables rewrite those flags on every recomposition.
 */
package com.dalredor.android.subpages.accountsettings.screens.contact_information

import android.text.TextUtils
import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.layout.Spacer
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.HandleLiveDataResource
import com.dalredor.android.more_tab.R
import com.dalredor.android.ui.components.InfoDialog
import com.dalredor.android.ui.components.SaveButton
import com.dalredor.android.ui.layouts.views.DialogType
import com.dalredor.android.ui.layouts.views.InfoDialog
import com.dalredor.android.ui.layouts.views.statuses.ErrorLayoutWithIconAndMessage
import com.dalredor.android.ui.screens.register_plan.InputFieldWithLabel
import com.dalredor.android.ui.screens.register_plan.MemberItem

@Composable
fun ChangeEmailScreen(viewModel: ContactInformationViewModel, onClickAction: () -> Unit) {
    // Result is unused; only the call itself matters.
    viewModel.isSaveEnabledForChangeEmail()

    // Starts true, and the same state object goes to both ErrorLayoutWithIconAndMessage and
    // SaveButton, so a change made by either is seen by the other.
    val showErrorLayout = remember { mutableStateOf(true) }
    // Starts false and becomes true only in the success branch below; the dialog config built next
    // holds this same state.
    val showSuccessDialog = remember { mutableStateOf(false) }
    val updateEmailAddress = stringResource(R.string.update_email_address)
    val updating = stringResource(R.string.updating)
    val changeEmailAddress = viewModel.changeEmailLiveData.observeAsState()
    // Remembers a lambda that returns the LiveData itself, so SaveButton gets the source rather
    // than the snapshot observed in changeEmailAddress.
    val changeEmailLiveData = remember { { viewModel.changeEmailLiveData } }
    // Read from the view model once, at first composition, and the same reference is kept on later
    // recompositions.
    val enableActionButtonOnEmailScreen = remember { viewModel.enableActionButtonOnEmailScreen }
    // Back press and outside taps are turned off for this dialog, and its action calls
    // onClickAction.
    val infoDialog = InfoDialog(
        DialogType.UNSET,
        showSuccessDialog,
        DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        action = {
            onClickAction()
        }
    )

    InfoDialog(
        infoDialog, stringResource(R.string.update_email_address_success),
        message = "",
        submitLabel = stringResource(R.string.sign_out),
    )

    Column(
        Modifier.fillMaxWidth().fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The weight with fill true gives this scrolling column all the height left over after the
        // unweighted bottom column has been measured, so the button stays pinned below it.
        Column(
            Modifier
                .padding(
                    start = Dimensions.dpThirtyTwo,
                    end = Dimensions.dpThirtyTwo,
                    top = Dimensions.dpTwentyFour,
                    bottom = Dimensions.dpTwentyFour
                ).verticalScroll(rememberScrollState())
                .weight(.8f, true),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "${stringResource(id = R.string.you_should_know)}:",
                style = TextStyles.bodySemiBold
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))

            val messages = stringArrayResource(id = R.array.you_should_know_email_points)
            // A restLine indent of 12.sp indents every wrapped line after the first, so a long
            // point's continuation does not sit under its bullet.
            val paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))
            Text(
                text = buildAnnotatedString {
                    // Each point gets its own paragraph style block: a bullet, two tabs, the text
                    // and a newline. With three points, that makes three separately indented
                    // paragraphs.
                    messages.forEach {
                        withStyle(paragraphStyle) {
                            append('\u2022')
                            append("\t\t")
                            append(it)
                            append("\n")
                        }
                    }
                },
                style = TextStyles.bodyNeutralOne
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwentyFour))

            // onSuccess runs during composition, so it raises the dialog flag and clears the view
            // model's change-email values in the same pass.
            HandleLiveDataResource(
                liveData = changeEmailAddress,
                onSuccess = { _ ->
                    // Show success dialog and reset values.
                    showSuccessDialog.value = true
                    viewModel.resetChangeEmailValues()
                },
                onError = {
                    ErrorLayoutWithIconAndMessage(
                        showErrorLayout = showErrorLayout,
                        message = stringResource(R.string.update_email_address_error)
                    )
                }
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwenty))

            Text(
                text = stringResource(R.string.your_current_email_address),
                style = TextStyles.bodyNeutralOne
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpFour))

            // A null address is shown as blank text instead of failing.
            Text(
                text = viewModel.getEmailAddress() ?: "",
                style = TextStyles.bodySemiBold
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))

            NewEmailAddressInputField(
                item = viewModel.newEmail
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))

            // The new email is read during composition, so editing the first field recomposes and
            // rechecks the confirmation against the latest value.
            ConfirmNewEmailAddressInputField(
                newEmail = viewModel.newEmail.data.value,
                item = viewModel.confirmNewEmail
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))
        }

        Column(
            Modifier
                .fillMaxWidth()
                .border(Dimensions.dpOne, brandColors.brand1)
                .background(Colors.inverted),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Reads the new email when tapped, not when composed, so it always sends the current
            // field text.
            val saveEmailAddress = {
                viewModel.changeEmailAddress(viewModel.newEmail.data.value)
            }

            SaveButton(
                defaultText = updateEmailAddress,
                loadingText = updating,
                isSaveEnabled = enableActionButtonOnEmailScreen,
                showErrorLayout = showErrorLayout,
                saveButtonAction = saveEmailAddress,
                saveResponse = changeEmailLiveData,
                modifier = Modifier.wrapContentWidth()
            ) {}
        }
    }
}

@Composable
private fun NewEmailAddressInputField(item: MemberItem) {
    val newEmailAddress = stringResource(R.string.new_email_address)
    val newEmailAddressError = stringResource(R.string.new_email_address_input_error)

    InputFieldWithLabel(
        text = newEmailAddress,
        value = item.data,
        errorMessage = newEmailAddressError,
        isError = item.isError,
    )

    item.isError.value = item.data.value.isError()
}

@Composable
private fun ConfirmNewEmailAddressInputField(newEmail: String, item: MemberItem) {
    val newEmailAddress = stringResource(R.string.confirm_new_email_address)
    val newEmailAddressError = stringResource(R.string.confirm_new_email_address_input_error)

    InputFieldWithLabel(
        text = newEmailAddress,
        value = item.data,
        errorMessage = newEmailAddressError,
        isError = item.isError,
    )

    item.isError.value = item.data.value.isError(newEmail)
}

/**
 * Empty text is not flagged, so an untouched field shows no error; any non-empty text must fully
 * match Patterns.EMAIL_ADDRESS.
 */
private fun String.isError(): Boolean {
    val pattern = Patterns.EMAIL_ADDRESS
    return !TextUtils.isEmpty(this) && !pattern.matcher(this).matches()
}

private fun String.isError(newEmail: String): Boolean {
    val pattern = Patterns.EMAIL_ADDRESS

    // Will produce error when the new email and the new email confirmation fields do not match.
    return !TextUtils.isEmpty(this) && (!pattern.matcher(this).matches() || this != newEmail)
}
