/*
 * Builds a screen for recovering an account email: the user confirms identity either by an SSN
 * field or by an identification number plus plan suffix, chosen by the view model's
 * recoveryMethod. Typed text goes straight into MutableState objects held by the view model's
 * member, so the view model sees input without callbacks. A Continue button calls
 * viewModel.fetchEmail(), and the result arrives through recoverEmailLiveData. Success stores the
 * email on the view model and calls onContinue. A failed fetch or an error result shows a shared
 * error banner.
 */
package com.dalredor.android.ui.screens.recover_email

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.HandleLiveDataResource
import com.dalredor.android.login.R
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.response.RecoverAccountResponse
import com.dalredor.android.ui.RecoverEmailViewModel
import com.dalredor.android.ui.components.OutlinedTextFieldWithLabelAndErrorMessage
import com.dalredor.android.ui.components.SaveButton
import com.dalredor.android.ui.inputtransformations.CharacterLimitTransformation
import com.dalredor.android.ui.layouts.views.statuses.ErrorLayoutWithIconAndMessage
import com.dalredor.android.ui.screens.register_plan.MemberItem

@Composable
fun RecoverEmailUsingSsnOrMemberInfoScreen(
    viewModel: RecoverEmailViewModel,
    onContinue: (String?) -> Unit = {},
) {
    // Runs on every recomposition, before the remembered state below is read, so each redraw after
    // typing updates it.
    viewModel.isSaveEnabledForSsnOrMemberInfoScreen()
    // The remembered state is the view model's own, so the call above keeps it current.
    val isSaveEnabled = remember { viewModel.isSaveEnabledForSsnOrMemberInfoScreen }
    // One flag shared by the banner, the LiveData error handler, the SaveButton and the fetch
    // action, so any of them can show or hide the banner.
    val showErrorLayout = remember { mutableStateOf(false) }
    val continueText = stringResource(id = R.string.continue_text)

    val person = viewModel.member

    // Null until the LiveData emits, which sends the first frames to the member-ID branch below.
    val recoveryMethod = viewModel.recoveryMethod.observeAsState()
    val recoverEmailState = viewModel.recoverEmailLiveData.observeAsState()
    // Remembered without a key, so SaveButton gets the same lambda on every recomposition.
    val recoverEmailResource = remember { { viewModel.recoverEmailLiveData } }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // The only weighted child with fill = true, so it takes all space left after the spacer
        // and button column, whatever the 0.8 value. This pins the button to the bottom while this
        // part scrolls.
        Column(
            modifier = Modifier
                .padding(
                    start = Dimensions.dpThirtyTwo,
                    top = Dimensions.dpTwentyFour,
                    end = Dimensions.dpThirtyTwo,
                    bottom = Dimensions.dpTwentyFour
                )
                .verticalScroll(rememberScrollState())
                .weight(.8f, fill = true),
        ) {
            Text(
                text = stringResource(id = R.string.recover_email_message),
                style = TextStyles.bodyNeutralOne
            )
            Spacer(modifier = Modifier.padding(top = Dimensions.dpThirtyTwo))
            ErrorLayoutWithIconAndMessage(
                showErrorLayout = showErrorLayout,
                message = stringResource(id = R.string.info_does_not_match_error_message)
            )

            // A null model or a null data stores null as the recovered email rather than skipping
            // the write.
            HandleLiveDataResource(recoverEmailState,
                onSuccess = { model: CcsBaseDataModel<RecoverAccountResponse>? ->
                    viewModel.recoveredEmail.value = model?.data?.email
                },
                onError = {
                    showErrorLayout.value = true
                }
            )

            // Exact, case-sensitive match: any other value, including null or "ssn", shows the
            // identification-number fields.
            if (recoveryMethod.value == "SSN") {
                // The visibility flag starts true and nothing in this file sets it false. Each
                // branch remembers its own flag, so switching methods makes a new one.
                ConfirmUsingSSN(
                    remember { mutableStateOf(true) },
                    person.lastFourSsn
                )
            } else {
                ConfirmUsingMemberIdAndSuffix(
                    isVisible = remember { mutableStateOf(true) },
                    person.subscriberId,
                    person.suffix
                )
            }
        }

        Spacer(modifier = Modifier.padding(top = Dimensions.dpThirtyTwo))
        // Sits outside the scrolling column, so the button stays visible however long the form
        // gets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(Dimensions.dpOne, brandColors.brand1)
                .background(Colors.inverted),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            SaveButton(
                defaultText = continueText,
                loadingText = "",
                isSaveEnabled = isSaveEnabled,
                showErrorLayout = showErrorLayout,
                saveButtonAction = remember(viewModel) {
                    {
                        // A false result shows the banner at once, without waiting on
                        // recoverEmailLiveData.
                        if (!viewModel.fetchEmail()) showErrorLayout.value = true
                    }
                },
                saveResponse = recoverEmailResource,
                modifier = Modifier.wrapContentWidth(),
                onSuccess = remember(onContinue) {
                    {
                        // Passes null rather than the email; the recovered address is on
                        // viewModel.recoveredEmail, set in onSuccess above.
                        onContinue(null)
                    }
                })
        }
    }
}

/**
 * Draws a label with a trailing asterisk above an outlined field whose text and error flag are the
 * caller's MutableStates. When the caller passes none, the defaults give the field private
 * remembered state.
 */
@Composable
private fun InputFieldWithLabel(
    label: String,
    placeholder: String = "",
    value: MutableState<String> = remember { mutableStateOf("") },
    errorMessage: String? = null,
    isError: MutableState<Boolean> = remember { mutableStateOf(false) },
    transformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    Text(
        text = "$label*",
        style = TextStyles.bodySemiBold.copy(
            color = Colors.editButton
        )
    )
    // Example: label "Suffix" with a blank placeholder gives "Enter suffix"; a non-blank
    // placeholder is used as is.
    val placeholderText =
        if (placeholder.isBlank()) "Enter ${label.lowercase()}" else placeholder
    Spacer(modifier = Modifier.padding(top = Dimensions.dpFour))

    OutlinedTextFieldWithLabelAndErrorMessage(
        label = placeholderText,
        inputText = value.value,
        onInputTextChange = remember(value) {
            {
                value.value = it
            }
        },
        keyboardType = keyboardType,
        visualTransformation = transformation,
        errorMessage = errorMessage,
        isError = isError.value
    )
}

/**
 * Shows a helper card image, then a 9-digit identification number field and a 2-digit suffix
 * field, both bound to the member's items.
 */
@Composable
private fun ConfirmUsingMemberIdAndSuffix(
    isVisible: MutableState<Boolean>,
    subscriberId: MemberItem,
    suffix: MemberItem,
) {
    if (isVisible.value) {
        Spacer(modifier = Modifier.padding(top = Dimensions.dpEight))
        Image(
            painter = painterResource(id = R.drawable.img_pbc_id_card_helper),
            contentDescription = null
        )
        Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))
        InputFieldWithLabel(
            label = stringResource(id = R.string.your_identification_number),
            placeholder = stringResource(id = R.string.your_identification_number_label),
            value = subscriberId.data,
            errorMessage = stringResource(id = R.string.your_identification_number_error_message),
            isError = subscriberId.isError,
            transformation = CharacterLimitTransformation(
                lowerLimit = 0,
                upperLimit = 9,
                maxLength = 9,
                isError = subscriberId.isError
            ),
            keyboardType = KeyboardType.Number
        )

        Spacer(modifier = Modifier.padding(top = Dimensions.dpEight))


        InputFieldWithLabel(
            label = stringResource(id = R.string.your_plan_suffix),
            placeholder = stringResource(id = R.string.your_plan_suffix_label),
            value = suffix.data,
            errorMessage = stringResource(id = R.string.your_plan_suffix_error_message),
            isError = suffix.isError,
            transformation = CharacterLimitTransformation(
                lowerLimit = 0,
                upperLimit = 2,
                maxLength = 2,
                isError = suffix.isError,
            ),
            keyboardType = KeyboardType.Number
        )

    }
}

@Composable
private fun ConfirmUsingSSN(isVisible: MutableState<Boolean>, item: MemberItem) {
    // Outside the visibility check, so the gap stays even when the field is hidden.
    Spacer(modifier = Modifier.padding(top = Dimensions.dpTwenty))
    if (isVisible.value) {
        InputFieldWithLabel(
            label = stringResource(id = R.string.social_security_number_label),
            placeholder = stringResource(id = R.string.social_security_number_label),
            value = item.data,
            errorMessage = stringResource(id = R.string.social_security_number_error_message),
            isError = item.isError,
            transformation = CharacterLimitTransformation(
                lowerLimit = 0,
                upperLimit = 4,
                isError = item.isError,
            ),
            keyboardType = KeyboardType.Number
        )
    }
}
