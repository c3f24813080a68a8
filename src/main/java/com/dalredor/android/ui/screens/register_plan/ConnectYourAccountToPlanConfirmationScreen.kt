/*
 * Shows a success confirmation after an account is connected to a plan: a scrolling area with a
 * title, a check badge and a message sits above a bordered bottom bar with one continue button.
 * Back presses are consumed and the view model's member is reset during composition. The button is
 * given a response that already holds success, and its onSuccess passes null to onContinue, so
 * leaving the screen is left to the caller's callback.
 */
package com.dalredor.android.ui.screens.register_plan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.MediatorLiveData

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.login.R
import com.dalredor.android.ui.components.SaveButton

/**
 * continueButtonText is the button label; onContinue defaults to a no-op, so without a
 * caller-supplied callback the continue action does nothing visible.
 */
@Composable
fun ConnectYourAccountToPlanConfirmationScreen(
    viewModel: RegisterPlanViewModel,
    continueButtonText: String,
    onContinue: (String?) -> Unit = {},
) {
    // Swallow back presses so the user can't return to the registration flow
    BackHandler {}

    // Called in the composable body rather than inside an effect, so it runs on the first
    // composition and again on every recomposition of this screen.
    viewModel.member.reset()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is the only weighted child of the outer Column, so it takes all the height left
        // after the bottom bar, whatever the 0.8 value; that keeps the button bar pinned to the
        // bottom while this part scrolls.
        Column(
            modifier = Modifier
                        .padding(
                            start = Dimensions.dpThirtyTwo,
                            top = Dimensions.dpTwentyFour,
                            end = Dimensions.dpThirtyTwo,
                            bottom = Dimensions.dpTwentyFour,
                        )
                        .verticalScroll(rememberScrollState())
                        .weight(0.8f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.success),
                style = TextStyles.bodyNeutralOne.copy(
                    fontSize = Dimensions.spanTwentyFour,
                ),
            )

            Spacer(
                modifier = Modifier
                    .padding(top = Dimensions.dpTwentyFour),
            )

            // A null contentDescription marks the badge as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_badge_check),
                contentDescription = null,
            )

            // Together with the next Spacer this gives a 48 + 16 = 64 dp gap between the badge and
            // the message.
            Spacer(
                modifier = Modifier
                    .padding(top = Dimensions.dpFortyEight),
            )

            Spacer(
                modifier = Modifier
                    .padding(top = Dimensions.dpSixteen),
            )

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.connect_your_account_to_a_plan_success),
                    textAlign = TextAlign.Center,
                    style = TextStyles.bodyNeutralOne.copy(
                        fontSize = Dimensions.spanTwentyFour,
                    ),
                )
            }
        }

        // Bottom bar drawn with a one dp brand-coloured border over the inverted background
        // colour.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(Dimensions.dpOne, brandColors.brand1)
                .background(Colors.inverted),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Despite its name, this is SaveButton's isSaveEnabled flag: it starts true and nothing
            // here changes it, so the button stays enabled.
            val disabled = remember { mutableStateOf(true) }
            // Passed as showErrorLayout; it starts false and nothing in this screen sets it.
            val loading = remember { mutableStateOf(false) }

            // saveButtonAction does nothing, and saveResponse returns a MediatorLiveData already
            // holding success with an empty string. onSuccess ignores that value and calls
            // onContinue with null.
            SaveButton(
                defaultText = continueButtonText,
                isSaveEnabled = disabled,
                showErrorLayout = loading,
                saveButtonAction = { },
                saveResponse = { MediatorLiveData(LiveDataResource.success("")) },
                modifier = Modifier.wrapContentWidth(),
                onSuccess = {
                    onContinue(null)
                },
            )
        }
    }
}
