/*
 * Builds a Compose screen where the user enters name, date of birth and zip code, confirms the
 * plan either with the last four SSN digits or with a member ID and suffix, ticks an attestation
 * and presses Continue. Field values and error flags live in the view model's member items, which
 * the private field composables read and write directly. Continue sends a
 * VerifyMemberInformationParams to the view model. A success from the verify LiveData then calls
 * registerPlanFromModel once, and a success from the register LiveData hands control back through
 * onClickAction. An error from either LiveData shows one of two banners at the top of the form,
 * and a back press can open a cancel dialog.
 */
package com.dalredor.android.ui.screens.register_plan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.dalredor.android.common.extensions.toFormattedDateOfBirth
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common.ui.theme.submitNewClaimBodySmallNeutralSevenTextStyle
import com.dalredor.android.common.ui.theme.submitNewClaimTextFieldWithoutLineHeightTextStyle
import com.dalredor.android.common_ui.HandleLiveDataResource
import com.dalredor.android.login.R
import com.dalredor.android.network.account_management.request.VerifyMemberInformationParams
import com.dalredor.android.ui.components.BasicDialogWithTitleBodyAndActions
import com.dalredor.android.ui.components.LeftRadioButtonWithLabel
import com.dalredor.android.ui.components.OutlinedTextFieldWithLabelAndErrorMessage
import com.dalredor.android.ui.components.RadioButtonOption
import com.dalredor.android.ui.components.SaveButton
import com.dalredor.android.ui.inputtransformations.CharacterLimitTransformation
import com.dalredor.android.ui.inputtransformations.DateOfBirthTransformation
import com.dalredor.android.ui.inputtransformations.ZipCodeTransformation
import com.dalredor.android.ui.layouts.views.statuses.ErrorLayoutWithIconAndMessage

import kotlinx.coroutines.launch

/**
 * onClickAction is the screen's only way out. The exit dialog passes it a route string, and a
 * registration success forwards it to invokeOnClickAction. With showExitDialog false no
 * BackHandler is installed here, so back presses go to whatever handler the host has.
 */
@Composable
fun ConnectYourAccountToPlanScreen(
    viewModel: RegisterPlanViewModel,
    showExitDialog: Boolean = true,
    onClickAction: (routeBuilder: String?) -> Unit = {},
) {

    viewModel.isSaveEnabled()

    // The two banner flags are kept exclusive: every error branch below sets one true and the
    // other false, and Continue clears both before a new request.
    val showSsnErrorLayout: MutableState<Boolean> = remember { mutableStateOf(false) }

    val showMemberInfoErrorLayout: MutableState<Boolean> = remember { mutableStateOf(false) }

    val exitDialogVisible: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Saveable so the flag survives a configuration change. Without that, a recreated screen whose
    // view model still holds a verify success could run registerPlanFromModel a second time.
    val planRegistrationRequested: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

    // Remembered once, so this is the view model's own state object, and the button and the exit
    // dialog both read that same instance.
    val saveButtonEnabled = remember { viewModel.isSaveButtonEnabled }

    val continueText = stringResource(R.string.continue_text)

    val member = viewModel.member

    // observeAsState yields null until the LiveData first emits, which is why the effects below
    // read status through a safe call.
    val verifyMemberInfoState = viewModel.verifyMemberInformationLiveData.observeAsState()

    val registerPlanState = viewModel.registerPlanLiveData.observeAsState()

    val scrollState = rememberScrollState()

    // ExitDialog also installs the back handler, so it has to be composed even while the dialog is
    // hidden.
    if (showExitDialog) {
        ExitDialog(
            exitDialogVisible,
            saveButtonEnabled,
            onClickAction,
        )
    }

    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {

        // A weight with fill true gives this scrolling column all the height left after the button
        // column. The Continue bar therefore stays pinned at the bottom while the fields scroll.
        Column(modifier = Modifier
            .padding(
                start = Dimensions.dpThirtyTwo,
                top = Dimensions.dpTwentyFour,
                end = Dimensions.dpThirtyTwo,
                bottom = Dimensions.dpTwentyFour,
            )
            .verticalScroll(scrollState)
            .weight(0.8f, true)) {

            Text(
                text = stringResource(id = R.string.add_plan_message),
                style = TextStyles.bodyNeutralOne
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpThirtyTwo))

            // Both banners sit above the fields inside the scrolling column. Each submit scrolls
            // this column back to its start, which brings a new banner into view.
            ErrorLayoutWithIconAndMessage(
                showSsnErrorLayout,
                stringResource(R.string.connect_account_to_plan_personal_information_error_message)
            )

            ErrorLayoutWithIconAndMessage(
                showMemberInfoErrorLayout,
                stringResource(R.string.connect_account_to_plan_membership_plan_error_message)
            )

            // Verification step. Loading shows the full-screen loader. Success hides the loader
            // and starts registration. Error hides the loader and chooses which banner to show.
            HandleLiveDataResource(
                liveData = verifyMemberInfoState,
                onSuccess = { verifyMemberInfo ->
                    viewModel.fullScreenLoading.hideLoader()

                    LaunchedEffect(verifyMemberInfoState.value?.status) {
                        // Keyed on the response status, so the follow-up runs once per status
                        // change rather than on every recomposition while success is shown,
                        // and only once per Continue press.
                        if (!planRegistrationRequested.value) {
                            planRegistrationRequested.value = true
                            registerPlanFromModel(verifyMemberInfo, viewModel)
                        }
                    }
                },
                onLoading = {
                    viewModel.fullScreenLoading.showLoader()
                },
                onError = {
                    viewModel.fullScreenLoading.hideLoader()

                    if(member.lastFourSsn.data.value.isNotBlank()) {
                        // The banner choice depends only on whether SSN text is present. For
                        // example, SSN "1234" with a failed request shows the personal information
                        // banner, while a blank SSN, as when the member ID option is used, shows
                        // the membership plan banner.
                        showSsnErrorLayout.value = true
                        showMemberInfoErrorLayout.value = false
                    } else {
                        showSsnErrorLayout.value = false
                        showMemberInfoErrorLayout.value = true
                    }
                }
            )

            // Registration step. It can only succeed after verification started it, and its
            // loading and error handling mirror the verify branch exactly, including the same
            // SSN-based banner choice.
            HandleLiveDataResource(
                liveData = registerPlanState,
                onSuccess = { verifyMemberInfo ->
                    viewModel.fullScreenLoading.hideLoader()

                    LaunchedEffect(verifyMemberInfoState.value?.status) {
                        // A registration success ends the flow by giving onClickAction to
                        // invokeOnClickAction.
                        invokeOnClickAction(onClickAction)
                    }
                },
                onLoading = {
                    viewModel.fullScreenLoading.showLoader()
                },
                onError = {
                    viewModel.fullScreenLoading.hideLoader()

                    if(member.lastFourSsn.data.value.isNotBlank()) {
                        showSsnErrorLayout.value = true
                        showMemberInfoErrorLayout.value = false
                    } else {
                        showSsnErrorLayout.value = false
                        showMemberInfoErrorLayout.value = true
                    }
                }
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))

            // Each field writes straight into its MemberItem, and Continue later reads those same
            // items to build the request.
            FirstNameInputField(member.firstName)

            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))

            LastNameInputField(member.lastName)

            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))

            DateOfBirthInputField(member.dateOfBirth)

            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))

            ZipCodeInputField(member.zipCode)

            Spacer(modifier = Modifier.padding(top = Dimensions.dpThirtyTwo))

            Text(
                text = stringResource(R.string.confirm_your_plan_using),
                style = TextStyles.bodySemiBold.copy(color = Colors.editButton)
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpEighteen))

            // The array order fixes what each index means: index 1 is treated as the member ID
            // option further down, and every other index as the SSN option.
            val dataArray = stringArrayResource(id = R.array.confirm_your_plan_using_points)
            val selectedIndex = remember { mutableIntStateOf(0) }

            // Built from the array only once, so the options and their isSelected states persist
            // across recompositions. The selectedIndex option is then forced to selected on every
            // pass.
            val confirmUsingOptions = remember {
                dataArray.map { data ->
                    RadioButtonOption(
                        name = data,
                        isSelected = mutableStateOf(false),
                    )
                }
            }

            // First element is selected by default
            confirmUsingOptions[selectedIndex.intValue].isSelected.value = true

            val labelTextStyle = submitNewClaimTextFieldWithoutLineHeightTextStyle
                .copy(fontWeight = FontWeight.Bold)

            // Tapping an option marks only the tapped index as selected and clears the rest. It
            // then stores the index, so the branch below switches which confirmation fields are
            // drawn.
            LeftRadioButtonWithLabel(
                stringResource(R.string.confirm_your_plan_using),
                confirmUsingOptions,
                { index ->
                    confirmUsingOptions.indices.forEach { i ->
                        confirmUsingOptions[i].isSelected.value = i == index
                        selectedIndex.intValue = index
                    }
                },
                style = labelTextStyle
            )

            // Index 1 draws member ID and suffix and calls resetSsn. Any other index draws the SSN
            // field and calls resetMemberIdAndSuffix. The reset call runs on every recomposition
            // of its branch, not just once when the option changes.
            if(selectedIndex.intValue == 1) {
                viewModel.resetSsn()
                // These show flags are created true and nothing here sets them false, so the
                // confirm composables always draw their fields.
                val showMemberIdFields = remember { mutableStateOf(true) }
                ConfirmUsingMemberIdAndSuffix(showMemberIdFields, member.subscriberId, member.suffix)
            } else {
                viewModel.resetMemberIdAndSuffix()
                val showSsnField = remember { mutableStateOf(true) }
                ConfirmUsingSSN(showSsnField, member.lastFourSsn)
            }

            Spacer(modifier = Modifier.padding(top = Dimensions.dpThirtyTwo))

            // The attestation flag belongs to the view model. termsAndConditionUrl may be null,
            // and Attestation then styles the phrase without attaching a link.
            Attestation(viewModel.attestation, viewModel.termsAndConditionUrl())
        }

        // Coroutine scope tied to this composition, used by the Continue click to launch the
        // scroll after a request is sent.
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(Dimensions.dpOne, brandColors.brand1)
                .background(Colors.inverted),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val saveLoading = remember { mutableStateOf(false) }

            // Pressing Continue does four things in order. It resets planRegistrationRequested so
            // the next verify success registers again, clears both banners, and sends every member
            // field, with date of birth passed through toFormattedDateOfBirth. Finally it scrolls
            // the form to the top. Member ID, suffix and SSN are all sent whichever option is
            // shown. saveResponse gives the button the verify LiveData, not the register one.
            SaveButton(
                defaultText = continueText,
                isSaveEnabled = saveButtonEnabled,
                showErrorLayout = saveLoading,
                modifier = Modifier.wrapContentWidth(),
                saveButtonAction = {
                    planRegistrationRequested.value = false

                    showSsnErrorLayout.value = false

                    showMemberInfoErrorLayout.value = false

                    viewModel.connectAccountToAPlan(
                        VerifyMemberInformationParams(
                            firstName = member.firstName.data.value,
                            lastName = member.lastName.data.value,
                            dateOfBirth = member.dateOfBirth.data.value.toFormattedDateOfBirth(),
                            zipCode = member.zipCode.data.value,
                            subscriberId = member.subscriberId.data.value,
                            suffix = member.suffix.data.value,
                            lastFourSsn = member.lastFourSsn.data.value
                        )
                    )

                    coroutineScope.launch { scrollToTop(scrollState) }
                },
                saveResponse = { viewModel.verifyMemberInformationLiveData },
            ) { }
        }
    }
}

/**
 * Zip input with the numeric keyboard. ZipCodeTransformation is a VisualTransformation, so it
 * changes only how the text is displayed, and item.data keeps the characters as typed.
 */
@Composable
private fun ZipCodeInputField(item: MemberItem) {
    val fieldLabel = stringResource(R.string.zip_code)
    val errorMessage = stringResource(R.string.zip_code_error_message)
    val transformation = ZipCodeTransformation(isError = item.isError)

    InputFieldWithLabel(
        text = fieldLabel,
        value = item.data,
        isError = item.isError,
        transformation = transformation,
        errorMessage = errorMessage,
        keyboardType = KeyboardType.Number
    )
}

@Composable
private fun DateOfBirthInputField(item: MemberItem) {
    val fieldLabel = stringResource(R.string.date_of_birth)
    val errorMessage = stringResource(R.string.date_of_birth_error_message)
    val transformation = DateOfBirthTransformation(
        isError = item.isError,
    )

    // A non-blank placeholder skips the fallback text in InputFieldWithLabel. uppercase turns the
    // pattern into MM/DD/YYYY. The date transformation only affects display, and conversion for
    // the request happens in toFormattedDateOfBirth on Continue.
    InputFieldWithLabel(
        text = fieldLabel,
        placeholder = "MM/dd/yyyy".uppercase(),
        value = item.data,
        isError = item.isError,
        transformation = transformation,
        errorMessage = errorMessage,
        keyboardType = KeyboardType.Number
    )
}

@Composable
private fun LastNameInputField(item: MemberItem) {
    val fieldLabel = stringResource(R.string.last_name)
    val errorMessage = stringResource(R.string.last_name_error_message)
    // Lengths passed to CharacterLimitTransformation on this screen are 32 for last name, 15 for
    // first name, 9 for the identification number, 2 for suffix and 4 for SSN.
    val maxLength = 32
    val transformation = CharacterLimitTransformation(0, maxLength, item.isError)

    InputFieldWithLabel(
        text = fieldLabel,
        value = item.data,
        isError = item.isError,
        transformation = transformation,
        errorMessage = errorMessage,
    )
}

@Composable
private fun FirstNameInputField(item: MemberItem) {
    val fieldLabel = stringResource(R.string.first_name)
    val errorMessage = stringResource(R.string.first_name_error_message)
    val maxLength = 15
    val transformation = CharacterLimitTransformation(0, maxLength, item.isError)

    InputFieldWithLabel(
        text = fieldLabel,
        value = item.data,
        isError = item.isError,
        transformation = transformation,
        errorMessage = errorMessage,
    )
}

/**
 * Shared by every field on this screen. The label always gets a trailing asterisk, so "Zip Code"
 * shows as "Zip Code*". A blank placeholder becomes "Enter your " plus the lowercased label, for
 * example "Enter your zip code". The default value and isError states are remembered locally, so a
 * caller that omits them gets a field whose text goes to no model.
 */
@Composable
fun InputFieldWithLabel(
    text: String,
    placeholder: String = "",
    value: MutableState<String> = remember { mutableStateOf("") },
    errorMessage: String? = null,
    isError: MutableState<Boolean> = remember { mutableStateOf(false) },
    transformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    Text(
        text = "$text*",
        style = TextStyles.bodySemiBold
            .copy(color = Colors.editButton)
    )

    val textFieldPlaceholder = if(placeholder.isBlank()) "Enter your ${text.lowercase()}" else placeholder

    Spacer(modifier = Modifier.padding(top = Dimensions.dpFour))

    // Every keystroke is written into the caller's MutableState, so the MemberItem always holds
    // the latest text. isError is read as a value here, so a change to the flag recomposes the
    // field with the new error state.
    OutlinedTextFieldWithLabelAndErrorMessage(
        label = textFieldPlaceholder,
        inputText = value.value,
        onInputTextChange = { value.value = it },
        keyboardType = keyboardType,
        visualTransformation = transformation,
        errorMessage = errorMessage,
        isError = isError.value
    )
}

/**
 * Draws nothing at all when state is false, including the top spacing and the ID card helper
 * image.
 */
@Composable
private fun ConfirmUsingMemberIdAndSuffix(
    state: MutableState<Boolean>,
    subscriberId: MemberItem,
    suffix: MemberItem
) {
    if(state.value) {
        Spacer(modifier = Modifier.padding(top = Dimensions.dpEight))
        Image(
            painter = painterResource(R.drawable.img_pbc_id_card_helper),
            contentDescription = null
        )

        Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))

        val fieldLabel = stringResource(R.string.identification_number)
        val errorMessage = stringResource(R.string.identification_number_error_message)
        val maxLength = 9
        // The limit is passed both as the third argument and again as the fourth. The suffix and
        // SSN fields below do the same, while the name fields pass only three arguments.
        val transformation = CharacterLimitTransformation(0, maxLength, subscriberId.isError, maxLength)

        InputFieldWithLabel(
            text = fieldLabel,
            placeholder = stringResource(R.string.identification_number_label),
            value = subscriberId.data,
            isError = subscriberId.isError,
            transformation = transformation,
            errorMessage = errorMessage,
            keyboardType = KeyboardType.Number
        )

        Spacer(modifier = Modifier.padding(top = Dimensions.dpEight))

        val suffixFieldLabel = stringResource(R.string.suffix)
        val suffixErrorMessage = stringResource(R.string.suffix_error_message)
        val suffixMaxLength = 2
        val suffixTransformation = CharacterLimitTransformation(0, suffixMaxLength, suffix.isError, suffixMaxLength)

        InputFieldWithLabel(
            text = suffixFieldLabel,
            placeholder = stringResource(R.string.suffix_label),
            value = suffix.data,
            isError = suffix.isError,
            transformation = suffixTransformation,
            errorMessage = suffixErrorMessage,
            keyboardType = KeyboardType.Number
        )
    }
}

/**
 * Unlike the member ID version, the 20 dp spacer is drawn even when state is false, so the gap
 * stays while the field is hidden.
 */
@Composable
private fun ConfirmUsingSSN(state: MutableState<Boolean>, lastFourSsn: MemberItem) {
    Spacer(modifier = Modifier.padding(top = Dimensions.dpTwenty))
    if (state.value) {
        val fieldLabel = stringResource(R.string.social_security_number)
        val errorMessage = stringResource(R.string.social_security_number_error_message)
        val maxLength = 4
        val transformation = CharacterLimitTransformation(0, maxLength, lastFourSsn.isError, maxLength)

        InputFieldWithLabel(
            text = fieldLabel,
            placeholder = stringResource(R.string.social_security_number_label),
            value = lastFourSsn.data,
            isError = lastFourSsn.isError,
            transformation = transformation,
            errorMessage = errorMessage,
            keyboardType = KeyboardType.Number
        )
    }
}

/**
 * Builds the attestation row: a checkbox next to text in which one phrase is bold in the brand
 * color. When termsUrl is non-null, that phrase also opens the URL.
 */
@Composable
private fun Attestation(attestation: MutableState<Boolean>, termsUrl: String?) {

    val fullText = stringResource(R.string.add_plan_attestation)
    val linkedText = stringResource(R.string.add_plan_attestation_formatted)

    val annotatedString = AnnotatedString.Builder().apply {
        // The add_plan_attestation_formatted phrase must occur inside add_plan_attestation, and
        // the span starts at its first occurrence. For example, a phrase of length 10 found at
        // index 25 is styled and linked over 25 until 35.
        val index = fullText.indexOf(linkedText)

        val end = index + linkedText.length

        append(fullText)

        addStyle(
            style = SpanStyle(
                color = brandColors.brand3,
                fontWeight = FontWeight.Bold,
            ),
            start = index,
            end = end
        )

        // Without a URL only the style is added, so the phrase looks like a link but tapping it
        // opens nothing.
        termsUrl?.let {
            addLink(
                LinkAnnotation.Url(
                    it
                ),
                index,
                end
            )
        }
    }.toAnnotatedString()

    Column(horizontalAlignment = Alignment.Start) {
        // The whole row is toggleable, so tapping the text also flips the attestation. The
        // checkbox's own handler sets the same state.
        Row(
            modifier = Modifier
                .semantics {
                    // Puts "checked." or "unchecked." before the full attestation text, so
                    // accessibility services announce the state and the wording together.
                    stateDescription = if (attestation.value) {
                        "checked. $annotatedString"
                    } else {
                        "unchecked. $annotatedString"
                    }
                }
                .toggleable(
                    value = attestation.value,
                    onValueChange = {
                        attestation.value = it
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top), horizontalAlignment = Alignment.Start) {
                // Drawn at a fixed 20 dp with 10 dp of end padding. The "attestation" test tag
                // lets UI tests find and tick it.
                Checkbox(checked = attestation.value,
                    onCheckedChange = {

                        attestation.value = it
                    }, modifier = Modifier
                        .padding(
                            0.dp,
                            0.dp,
                            10.dp,
                            0.dp
                        )
                        .defaultMinSize(0.dp, 0.dp)
                        .size(20.dp, 20.dp)
                        .testTag("attestation")
                    ,
                    enabled = true,
                    colors = CheckboxDefaults.colors(Colors.primary, Colors.disabledButtonColor, Colors.inverted))
            }
            Column(modifier = Modifier.align(Alignment.CenterVertically), horizontalAlignment = Alignment.Start) {
                Text(text = annotatedString, style = submitNewClaimBodySmallNeutralSevenTextStyle)
            }
        }
    }

}

/**
 * While this composable is composed, BackHandler catches the system back press and opens the
 * dialog instead of leaving the screen.
 */
@Composable
private fun ExitDialog(
    visible: MutableState<Boolean>,
    saveButtonEnabled: MutableState<Boolean>,
    onClickAction: (routeBuilder: String) -> Unit,
) {
    BackHandler {
        visible.value = true
    }

    if (visible.value) {
        BasicDialogWithTitleBodyAndActions(
            visible,
            {
                // Confirming sends the "pop_back_stack" route and then hides the dialog. The other
                // action only hides it and leaves the form as it was.
                onClickAction("pop_back_stack")

                visible.value = false
            },
            ComposableSingletons.ConnectYourAccountToPlanScreen.`lambda-1`,
            stringResource(R.string.yes),
            { visible.value = false },
            stringResource(R.string.do_you_want_to_cancel),
            stringResource(R.string.connect_account_to_plan_cancel_dialog_text)
        )
    }
}
