/*
 * Renders a form that asks for first name, last name, date of birth and zip code, then submits
 * them to look up how to recover the user's email. Each field reads and writes a MutableState on
 * viewModel.member, so typed text lands in the view model directly. The scrolling form sits above
 * a bordered bottom bar that holds the continue button. Pressing it calls
 * viewModel.fetchEmailRecoveryMethod, and the use case's status LiveData is observed here.
 * HandleLiveDataResource then either copies the returned recoveryMethod into
 * viewModel.recoveryMethod or shows the mismatch error layout. Each field composable picks its
 * strings and visual transformation and hands them to InputFieldWithLabel.
 */
package com.dalredor.android.ui.screens.recover_email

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.HandleLiveDataResource
import com.dalredor.android.login.R
import com.dalredor.android.ui.RecoverEmailViewModel
import com.dalredor.android.ui.components.OutlinedTextFieldWithLabelAndErrorMessage
import com.dalredor.android.ui.components.SaveButton
import com.dalredor.android.ui.inputtransformations.CharacterLimitTransformation
import com.dalredor.android.ui.inputtransformations.DateOfBirthTransformation
import com.dalredor.android.ui.inputtransformations.ZipCodeTransformation
import com.dalredor.android.ui.layouts.views.statuses.ErrorLayoutWithIconAndMessage
import com.dalredor.android.ui.screens.register_plan.MemberItem

@Composable
fun RecoverEmailLandingScreen(
    viewModel: RecoverEmailViewModel,
    onSaveClick: (recoveryMethod: String?) -> Unit = {}
) {
    // This runs on every recomposition, before enableSaveButton is read below; its return value is
    // not kept.
    viewModel.isSaveEnabledForLandingScreen()
    // Remembered across recompositions and shared three ways: the error layout reads it, onError
    // sets it to true, and SaveButton receives it too. Nothing in this file sets it back to false.
    val showErrorMessageLayout = remember { mutableStateOf(false) }

    // remember has no keys, so this captures whatever viewModel.isSaveButtonEnabled holds at first
    // composition. If the view model later swaps in a different object, this screen keeps the old
    // one.
    val enableSaveButton = remember { viewModel.isSaveButtonEnabled }
    val buttonText = stringResource(id = R.string.continue_text)
    val member = viewModel.member
    val status = viewModel.getEmailRecoveryMethodUseCase.status
    // observeAsState turns the LiveData into Compose State, so each new status emission recomposes
    // this screen and reaches HandleLiveDataResource.
    val observer = status.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // As the only weighted child of the outer Column, this section gets all the height left
        // after the bottom bar is measured, whatever the 0.8 value. That keeps the button pinned
        // while the fields scroll.
        Column(
            modifier = Modifier
                .padding(
                    start = Dimensions.dpThirtyTwo,
                    top = Dimensions.dpTwentyFour,
                    end = Dimensions.dpThirtyTwo,
                    bottom = Dimensions.dpTwentyFour,
                )
                .verticalScroll(rememberScrollState())
                .weight(.8f),
        ) {
            Text(
                text = stringResource(id = R.string.recover_email_message),
                style = TextStyles.bodyNeutralOne
            )
            Spacer(modifier = Modifier.padding(top = Dimensions.dpThirtyTwo))
            ErrorLayoutWithIconAndMessage(
                showErrorMessageLayout,
                stringResource(id = R.string.info_does_not_match_error_message)
            )

            // onSuccess goes through safe calls, so a null resource or null data stores null as
            // the recovery method. onError only raises the flag that shows the mismatch message.
            HandleLiveDataResource(
                liveData = observer,
                onSuccess = { resource ->
                    viewModel.recoveryMethod.value = resource?.data?.recoveryMethod
                },
                onError = {
                    showErrorMessageLayout.value = true
                },
            )
            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))
            FirstNameInputField(member.firstName)
            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))
            LastNameInputField(member.lastName)
            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))
            DateOfBirthInputField(member.dateOfBirth)
            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))
            ZipCodeInputField(member.zipCode)
            Spacer(modifier = Modifier.padding(top = Dimensions.dpThirtyTwo))
        }

        // Bottom Save Button
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(width = Dimensions.dpOne, color = brandColors.brand1)
                .background(Colors.inverted),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onSuccess passes null to onSaveClick rather than the fetched method, so callers must
            // read the method from viewModel.recoveryMethod. saveResponse hands over the raw
            // LiveData, not the observed state.
            SaveButton(
                defaultText = buttonText,
                loadingText = "",
                isSaveEnabled = enableSaveButton,
                showErrorLayout = showErrorMessageLayout,
                saveButtonAction = {
                    viewModel.fetchEmailRecoveryMethod()
                },
                saveResponse = { status },
                modifier = Modifier.wrapContentWidth(),
                onSuccess = { onSaveClick(null) },
            )
        }
    }
}

@Composable
private fun ZipCodeInputField(item: MemberItem) {
    val title = stringResource(R.string.your_zip_code)
    val errorMessage = stringResource(R.string.zip_code_error_message)
    // Each field builds its transformation from the same isError state it passes on, so the
    // display and the error flag come from one source.
    val transformation = ZipCodeTransformation(item.isError)
    InputFieldWithLabel(
        title = title,
        data = item.data,
        errorMessage = errorMessage,
        isError = item.isError,
        transformation = transformation,
        keyboardType = KeyboardType.Number
    )
}

@Composable
private fun DateOfBirthInputField(item: MemberItem) {
    val title = stringResource(R.string.your_date_of_birth)
    val errorMessage = stringResource(R.string.date_of_birth_error_message)
    val transformation = DateOfBirthTransformation(item.isError)
    // uppercase gives "MM/DD/YYYY". Because this label is not blank, it replaces the generated
    // "Enter …" placeholder.
    val label =  "MM/dd/yyyy".uppercase()
    // KeyboardType.Number is passed by position after named arguments. That only compiles while
    // keyboardType stays the seventh parameter of InputFieldWithLabel.
    InputFieldWithLabel(
        title = title,
        label = label,
        data = item.data,
        errorMessage = errorMessage,
        isError = item.isError,
        transformation = transformation,
        KeyboardType.Number,
    )
}

@Composable
private fun LastNameInputField(item: MemberItem) {
    val title = stringResource(R.string.your_last_name)
    val errorMessage = stringResource(R.string.last_name_error_message)
    val transformation = CharacterLimitTransformation(0, 32, item.isError)
    InputFieldWithLabel(
        title = title,
        data = item.data,
        errorMessage = errorMessage,
        isError = item.isError,
        transformation = transformation,
    )
}

@Composable
private fun FirstNameInputField(item: MemberItem) {
    val title = stringResource(R.string.your_first_name)
    val errorMessage = stringResource(R.string.first_name_error_message)
    val transformation = CharacterLimitTransformation(0, 15, item.isError)
    InputFieldWithLabel(
        title = title,
        data = item.data,
        errorMessage = errorMessage,
        isError = item.isError,
        transformation = transformation
    )
}

/**
 * The defaults for data and isError call remember inside default expressions. A caller that omits
 * them gets state local to this field that survives recomposition but is invisible outside it. All
 * four callers here pass their own state.
 */
@Composable
private fun InputFieldWithLabel(
    title: String,
    label: String = "",
    data: MutableState<String> = remember { mutableStateOf("") },
    errorMessage: String? = null,
    isError: MutableState<Boolean> = remember { mutableStateOf(false) },
    transformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // The asterisk is appended to every title, so each field renders as required.
    Text(
        text = "$title*",
        style = TextStyles.bodySemiBold.copy(
            color = Colors.editButton,
        ),
    )
    // A blank label falls back to a generated hint; for example, a title of "Zip" gives "Enter
    // zip".
    val placeholder = label.ifBlank { "Enter ${title.lowercase()}" }
    Spacer(modifier = Modifier.padding(top = Dimensions.dpFour))
    // Edits write straight into the caller's MutableState. The VisualTransformation changes only
    // what is displayed, so data.value holds the unformatted text. Reading isError.value here
    // makes the field recompose when the flag changes.
    OutlinedTextFieldWithLabelAndErrorMessage(
        label = placeholder,
        inputText = data.value,
        onInputTextChange = { data.value = it },
        keyboardType = keyboardType,
        visualTransformation = transformation,
        errorMessage = errorMessage,
        isError = isError.value,
    )
}
