/*
 * Shows a passkey deletion screen: a list of warnings, a red "cannot be undone" notice, a success
 * or error banner, and a delete button pinned below the scrolling content. Deletion runs in two
 * steps. A button press sets `deleteRequested` and asks the view model to fetch passkeys. When
 * that fetch reaches a final status, the effect calls `viewModel.deletePasskeys()`. The delete
 * result then drives the banners and the button's visibility through the shared `MutableState`
 * flags.
 */
package com.dalredor.android.subpages.accountsettings.screens.contact_information

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.dalredor.android.PreviewHelper
import com.dalredor.android.common.Status
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.HandleLiveDataResource
import com.dalredor.android.more_tab.R
import com.dalredor.android.screens.BrandConfigModule
import com.dalredor.android.ui.components.SaveButton
import com.dalredor.android.ui.layouts.views.statuses.ErrorLayoutWithIconAndMessage
import com.dalredor.android.ui.layouts.views.statuses.InformationLayoutWithIconAndMessage

@Composable
fun DeletePasskeyScreen(
    viewModel: ContactInformationViewModel
) {

    // Controls the error banner. It is set here on a delete error and is also handed to
    // `SaveButton`, so both can change it.
    val showErrorLayout = remember {
        mutableStateOf(false)
    }

    val showInformationLayout = remember {
        mutableStateOf(false)
    }

    // Holds the view model's fetch `LiveData`, which is read once on first composition. Its status
    // is observed below only to time the delete.
    val getPasskeysLiveData = remember {
        viewModel.getPasskeysLiveData
    }

    // Kept as a `State` rather than a delegated value because `HandleLiveDataResource` takes the
    // `State` itself.
    val getDeletePasskeysLiveData =  viewModel.deletePasskeysLiveData.observeAsState()

    val getPasskeysLiveDataResponse by getPasskeysLiveData.observeAsState()

    // A remembered lambda, so `SaveButton` gets the same provider on every recomposition and reads
    // the delete `LiveData` through it.
    val deletePasskeysLiveDataProvider = remember {
        { viewModel.deletePasskeysLiveData }
    }

    // Both gates the button's presence in the layout and is passed to `SaveButton`. A successful
    // delete sets it to false, which removes the button column.
    val isSaveEnabled = remember {
        mutableStateOf(true)
    }

    // Marks that the current fetch came from a button press. Without it, a fetch result on first
    // composition, or from elsewhere, would also trigger a delete.
    val deleteRequested = remember {
        mutableStateOf(false)
    }

    val deletePasskeys = stringResource(id = R.string.delete_passkey)
    val deleting = stringResource(id = R.string.deleting)

    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is the only weighted child, so it takes all the height left after the unweighted
        // button column and scrolls inside it. That keeps the button at the bottom.
        Column(
            modifier = Modifier
                .padding(
                    start = Dimensions.dpThirtyTwo,
                    top = Dimensions.dpTwentyFour,
                    end = Dimensions.dpThirtyTwo,
                    bottom = Dimensions.dpTwentyFour
                )
                .verticalScroll(rememberScrollState())
                .weight(0.8f, fill = true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.you_should_know) + ":",
                style = TextStyles.bodySemiBold
            )
            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))

            Text(
                text = buildAnnotatedString {
                    // Each array entry becomes its own paragraph: a bullet, two tabs, then the
                    // text. The 12.sp `restLine` indent lines up wrapped lines under the text
                    // instead of under the bullet. An empty array yields empty text.
                    stringArrayResource(R.array.you_should_know_delete_passkey_points)
                        .forEach { point ->
                            withStyle(style = ParagraphStyle(textIndent = TextIndent(restLine = 12.sp))) {
                                append('\u2022')
                                append("\t\t")
                                append(point)
                                append("\n")
                            }
                        }
                }, style = TextStyles.bodyNeutralOne
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ThisCannotBeUnDoneWarning()
            }

            Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))

            InformationLayoutWithIconAndMessage(
                showLayout = showInformationLayout,
                message = stringResource(R.string.delete_passkey_successful)
            )

            ErrorLayoutWithIconAndMessage(showErrorLayout = showErrorLayout, message = stringResource(R.string.delete_passkey_error))

            // Reacts to the delete result. On success it shows the info banner and hides the
            // button. On error it shows the error banner and restores the button so the user can
            // retry.
            HandleLiveDataResource(
                liveData = getDeletePasskeysLiveData,
                onSuccess = {
                    showInformationLayout.value = true
                    isSaveEnabled.value = false
                    showErrorLayout.value = false
                },
                onError = {
                    showInformationLayout.value = false
                    isSaveEnabled.value = true
                    showErrorLayout.value = true
                }
            )
        }

        // Deletes the passkeys once a fetch started by the button has finished, successfully or not
        LaunchedEffect( getPasskeysLiveDataResponse?.status) {
            // Acts only on the three final statuses. A null response or any other status leaves
            // the request pending until a later status change rekeys the effect.
            if(deleteRequested.value && (getPasskeysLiveDataResponse?.status == Status.ERROR || getPasskeysLiveDataResponse?.status == Status.IRRECOVERABLE_ERROR || getPasskeysLiveDataResponse?.status == Status.SUCCESS)) {
                // Cleared before the delete call, so one button press triggers at most one delete
                // even if the effect runs again.
                deleteRequested.value = false
                viewModel.deletePasskeys()
            }
        }

        // When false, the button column is left out of the composition entirely rather than just
        // disabled.
        if (isSaveEnabled.value) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .border(Dimensions.dpOne, brandColors.brand1)
                    .background(Colors.inverted),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The press only starts the fetch. The delete itself is issued later by the effect
                // above, and the empty `onSuccess` leaves result handling to
                // `HandleLiveDataResource`.
                SaveButton(
                    defaultText = deletePasskeys,
                    loadingText = deleting,
                    isSaveEnabled = isSaveEnabled,
                    showErrorLayout = showErrorLayout,
                    saveButtonAction = {
                        deleteRequested.value = true
                        viewModel.getPasskeys()
                    },
                    saveResponse = deletePasskeysLiveDataProvider,
                    modifier = Modifier.wrapContentWidth(),
                    onSuccess = {
                    },
                )
            }
        }
    }
}

/**
 * Draws the red warning icon above a centered, bold, 24.sp red caption. It is used as the centered
 * notice between the bullet list and the result banners.
 */
@Composable
fun ThisCannotBeUnDoneWarning() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon's content description is null, so accessibility services skip the icon and read
        // only the caption.
        Icon(
            painter = painterResource(R.drawable.ic_warning_red),
            contentDescription = null,
            modifier = Modifier.width(48.dp).height(43.45722.dp),
            tint = Colors.error
        )
        Spacer(modifier = Modifier.padding(top = Dimensions.dpTen))
        // The caption is a literal string with an inline style, unlike the rest of this screen,
        // which uses string resources and `TextStyles`.
        Text(
            text = "This cannot be undone.",
            style = androidx.compose.ui.text.TextStyle(
                color = Colors.error,
                fontSize = 24.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.roboto_regular)),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Renders the screen in the IDE with a freshly built view model inside the brand preview wrapper.
 * No button press happens in a preview, so the delete flow never starts.
 */
@Preview
@Composable
private fun DeletePassKeyScreenPreview() {
    val viewModel = ContactInformationViewModel()
    PreviewHelper.MoreScreenPreviewWrapper(BrandConfigModule.dalredor) {
        DeletePasskeyScreen(viewModel = viewModel)
    }
}
