/*
 * Renders the account deletion screen: a scrolling block of bulleted points, a warning, a legal
 * disclaimer and an attestation checkbox, with a fixed bottom button below. Ticking the checkbox
 * enables the button, which opens a confirmation dialog; confirming sends a PKCE login request
 * flagged for account deletion to the view model. When the screen composes with the pkce login
 * scenario set to DELETE_ACCOUNT, it resets the scenario and calls deleteAccount. The use case's
 * status LiveData then drives the loader, an error banner or a success dialog. Four remembered
 * flags are shared between the dialogs, the status handlers and the button.
 */
package com.dalredor.android.subpages.accountsettings.screens.contact_information

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.dalredor.android.PreviewHelper
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common.ui.theme.submitNewClaimBodySmallNeutralSevenTextStyle
import com.dalredor.android.common_ui.HandleLiveDataResource
import com.dalredor.android.login.pkce.LoginScenario
import com.dalredor.android.login.pkce.PkceLoginRequest
import com.dalredor.android.more_tab.R
import com.dalredor.android.screens.BrandConfigModule
import com.dalredor.android.ui.components.BasicDialogWithTitleBodyAndActions
import com.dalredor.android.ui.components.InfoDialog
import com.dalredor.android.ui.components.SaveButton
import com.dalredor.android.ui.layouts.views.DialogType
import com.dalredor.android.ui.layouts.views.InfoDialog
import com.dalredor.android.ui.layouts.views.statuses.ErrorLayoutWithIconAndMessage

/**
 * Screen entry point; onClickAction is called with null once the user leaves the success dialog.
 */
@Suppress("LongMethod")
@Composable
fun DeleteYourAccountScreen(
    viewModel: ContactInformationViewModel,
    onClickAction: (String?) -> Unit = {},
) {
    // The error banner, the two dialogs and the save button read and write these flags, so each
    // flag is remembered once here and passed down by reference.
    val showErrorLayout = remember { mutableStateOf(false) }
    val showConfirmationDialog = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    val isAttested = remember { mutableStateOf(false) }

    val continueText = stringResource(id = R.string.continue_text)
    val deletingText = stringResource(id = R.string.deleting)
    val context = LocalContext.current
    // Observing the status as Compose state recomposes the screen on every status change, which
    // drives HandleLiveDataResource below.
    val deleteAccountStatus = viewModel.deleteAccountUseCase.status.observeAsState()
    // Builds a fresh login request from the current context on each confirmation and hands it to
    // the view model, which starts the deletion flow.
    val startDeleteFlow = {
        val loginRequest = PkceLoginRequest(context).apply {
            // Marks the login request as part of the delete account flow
            enableDeleteAccountFlag()
        }
        viewModel.startDeleteAccountFlow(loginRequest)
    }
    val scrollState = rememberScrollState()

    ConfirmationDialog(
        showDialog = showConfirmationDialog,
        onConfirm = { startDeleteFlow() },
    )

    // Back press and outside taps are turned off, so the dialog is left through the lambda given
    // here, which calls onClickAction with null.
    InfoDialog(
        InfoDialog(
            DialogType.UNSET,
            showSuccessDialog,
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
            { onClickAction(null) }
        ),
        stringResource(R.string.delete_account_successful),
        "",
        stringResource(R.string.continue_text),
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // As the only weighted child of the outer column, this column takes all the height left
        // after the button column, so the button stays pinned at the bottom while this content
        // scrolls.
        Column(
            modifier = Modifier
                .padding(
                    Dimensions.dpThirtyTwo,
                    Dimensions.dpTwentyFour,
                    Dimensions.dpThirtyTwo,
                    Dimensions.dpTwentyFour
                )
                .verticalScroll(scrollState)
                .weight(0.8f, fill = true)

        ) {
            ErrorLayoutWithIconAndMessage(
                showErrorLayout,
                message = stringResource(R.string.delete_account_error),
            )

            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // Success clears the error and unticks the attestation, which disables the button
                // again, before showing the success dialog; the loader is hidden in both end
                // states.
                HandleLiveDataResource(
                    deleteAccountStatus,
                    onSuccess = {
                        showErrorLayout.value = false
                        isAttested.value = false
                        showSuccessDialog.value = true
                        viewModel.fullScreenLoading.hideLoader()
                    },
                    onLoading = { viewModel.fullScreenLoading.showLoader() },
                    onError = {
                        showErrorLayout.value = true
                        isAttested.value = false
                        viewModel.pkce.loginScenario = LoginScenario.DEFAULT
                        // Scroll back to the top so the error message is visible
                        LaunchedEffect(Unit) {
                            scrollState.scrollTo(0)
                        }
                        viewModel.fullScreenLoading.hideLoader()
                    }
                )

                // Checked on each composition of this column; setting the scenario back to DEFAULT
                // before calling deleteAccount means later recompositions do not send the delete
                // request again.
                if (viewModel.pkce.loginScenario == LoginScenario.DELETE_ACCOUNT) {
                    viewModel.pkce.loginScenario =
                        LoginScenario.DEFAULT // Return back to default scenario
                    viewModel.deleteAccount()
                }
            }

            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.about_deleting_your_account) + ":",
                    style = TextStyles.bodySemiBold
                )
                Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Pairs the bolded substrings array with the points array, so each bolded entry
                // must appear in the bullet text.
                Text(
                    text = annotateRecursively(
                        stringArrayResource(R.array.about_deleting_your_account_points_bolded_substrings),
                        stringArrayResource(R.array.about_deleting_your_account_points)
                    ),
                    style = TextStyles.bodyNeutralOne,
                )

            }
            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ThisCannotBeUnDoneWarning()
            }
            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))

            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                LegalDisclaimer()
                Spacer(modifier = Modifier.size(Dimensions.dpSixteen))
                // The checkbox writes the same isAttested state that enables the save button
                // below.
                Attestation(isAttested = isAttested)
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(Dimensions.dpOne, brandColors.brand1)
                .background(Colors.inverted),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button is enabled only while isAttested is true; pressing it only opens the
            // confirmation dialog, and saveResponse gives it the status LiveData that it reads for
            // its loading and error states.
            SaveButton(
                defaultText = continueText,
                loadingText = deletingText,
                isSaveEnabled = isAttested,
                showErrorLayout = showErrorLayout,
                saveButtonAction = { showConfirmationDialog.value = true },
                saveResponse = { viewModel.deleteAccountUseCase.status },
                modifier = Modifier.wrapContentWidth(),
                onSuccess = {}
            )
        }
    }
}

/**
 * Shows a confirm/cancel dialog while showDialog is true; cancel and confirm both clear the flag.
 */
@Composable
private fun ConfirmationDialog(
    showDialog: MutableState<Boolean>,
    onConfirm: () -> Unit = {},
) {
    if (showDialog.value) {
        val titleText = stringResource(R.string.are_you_sure_account_delete)
        val cancelText = stringResource(id = R.string.cancel)
        BasicDialogWithTitleBodyAndActions(
            showDialog,
            { showDialog.value = false },
            deleteYourAccountText,
            cancelText,
            {
                // The dialog is closed before onConfirm runs, so it is gone when the login flow
                // starts.
                showDialog.value = false
                onConfirm()
            },
            titleText,
            "",
        )
    }
}

/**
 * Builds one bulleted paragraph per entry of initialList, then bolds the first occurrence of each
 * placeholder string in the combined text. Example: initialList ["Pay first", "Data gone"] and
 * placeholder "gone" give "•\t\tPay first\n•\t\tData gone\n"; "gone" starts at index 21, so
 * characters 21 to 25 are bolded.
 */
@Composable
fun annotateRecursively(
    placeHolderList: Array<String>,
    initialList: Array<String>
): AnnotatedString {
    // restLine indents every line after a bullet's first line by 12.sp, so wrapped text sits clear
    // of the bullet column.
    val paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))

    val builder = AnnotatedString.Builder().apply {
        // Each entry gets its own paragraph style span, ending in a newline, so indentation
        // applies per bullet.
        initialList.forEach { initialString ->
            withStyle(style = paragraphStyle) {
                append('\u2022') // Represents the bullet point symbol
                append("\t\t") // Represents the horizontal spacing between the bullet point symbol and text
                append(initialString)
                append("\n")
            }
        }
    }.toAnnotatedString()

    // Each pass copies the previous result into a new builder; appending an AnnotatedString keeps
    // its existing spans, so bold ranges build up across placeholders.
    var finalAnnotatedString = builder
    placeHolderList.forEach { placeholder ->
        finalAnnotatedString = AnnotatedString.Builder().apply {
            // indexOf searches the text built so far, so only the first match of a placeholder is
            // bolded, even when it occurs in several bullets.
            val start = finalAnnotatedString.indexOf(placeholder)
            val end = start + placeholder.length
            append(finalAnnotatedString)
            addStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold),
                start = start,
                end = end
            )
        }.toAnnotatedString()
    }

    return finalAnnotatedString
}

/**
 * Draws the disclaimer text in a filled, bordered box and bolds the first occurrence of the legal
 * disclaimer heading inside it.
 */
@Composable
private fun LegalDisclaimer() {
    val boxModifier = Modifier
        .border(1.dp, brandColors.brand6)
        .fillMaxWidth()
        .wrapContentHeight()
        .background(brandColors.brand6)
        .padding(Dimensions.dpTwelve)

    Column(
        modifier = boxModifier,
        horizontalAlignment = Alignment.Start,
    ) {
        val disclaimerText = stringResource(id = R.string.delete_account_legal_disclaimer)
        val boldText = stringResource(id = R.string.legal_disclaimer)
        val builder = AnnotatedString.Builder().apply {
            // The heading is located in the full disclaimer string, so the bold range uses the
            // same offsets as the appended text.
            val start = disclaimerText.indexOf(boldText)
            val end = start + boldText.length
            append(disclaimerText)
            addStyle(
                start = start,
                end = end,
                style = SpanStyle(fontWeight = FontWeight.Bold)
            )
        }.toAnnotatedString()
        Text(
            text = builder,
            style = TextStyles.bodySmallRegular.copy(color = Colors.neutral1)
        )
    }
}

/**
 * Attestation row in which tapping the row or the checkbox toggles the shared isAttested flag.
 */
@Composable
private fun Attestation(isAttested: MutableState<Boolean>) {
    val attestationText = stringResource(R.string.delete_account_attestation)
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // Toggling on the whole row lets a tap on the text also flip the attestation.
        Row(
            modifier = Modifier.clickable(
                enabled = true,
                onClick = { isAttested.value = !isAttested.value }
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                // The checkbox is shrunk to 20.dp with zero minimum size, so it lines up with the
                // text beside it.
                Checkbox(
                    checked = isAttested.value,
                    onCheckedChange = { isAttested.value = it },
                    enabled = true,
                    colors = CheckboxDefaults.colors(
                        checkedColor = Colors.primary,
                        uncheckedColor = Colors.disabledButtonColor,
                        checkmarkColor = Colors.inverted
                    ),
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                        .defaultMinSize(minWidth = 0.dp, minHeight = 0.dp)
                        .size(20.dp)
                        .testTag("attestation")
                        .semantics {
                            // Screen readers hear the checked or unchecked state followed by the
                            // attestation text.
                            stateDescription =
                                if (isAttested.value) "checked. $attestationText"
                                else "unchecked. $attestationText"
                        }
                        .toggleable(
                            value = true,
                            onValueChange = {}
                        )
                )
            }
            // The text column is centred vertically against the row, while the checkbox column
            // stays top-aligned.
            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                Text(
                    text = attestationText,
                    style = submitNewClaimBodySmallNeutralSevenTextStyle
                )
            }
        }
    }
}

/**
 * Design-time preview of the screen with a view model built with no arguments, wrapped in the
 * preview brand setup.
 */
@Preview
@Composable
private fun DeleteYourAccountScreenPreview() {
    val viewModel = ContactInformationViewModel()
    PreviewHelper.MoreScreenPreviewWrapper(BrandConfigModule.dalredor) {
        DeleteYourAccountScreen(viewModel, onClickAction = {})
    }
}
