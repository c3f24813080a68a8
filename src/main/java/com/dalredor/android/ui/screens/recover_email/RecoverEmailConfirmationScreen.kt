/*
 * Shows the result of email recovery: a scrollable block of explanatory text built around the
 * recovered address from RecoverEmailViewModel, above a bordered footer holding a single
 * SaveButton. The text block takes all height left over after the footer, so the footer stays at
 * the bottom while the text scrolls above it. The back press is consumed, so the footer button is
 * the screen's exit. Its lambdas call viewModel.reset() and then onSave(null).
 */
package com.dalredor.android.ui.screens.recover_email

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MediatorLiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.login.R
import com.dalredor.android.ui.RecoverEmailViewModel
import com.dalredor.android.ui.components.SaveButton

/**
 * onSave defaults to a no-op, and this screen only ever passes it null, so no string reaches the
 * caller from here.
 */
@Composable
fun RecoverEmailConfirmationScreen(
    viewModel: RecoverEmailViewModel,
    onSave: (String?) -> Unit = {})
{
    // Swallows the system back press on this screen
    BackHandler {}

    // The footer column has no weight, so it is measured first at its natural height. The weighted
    // text column then gets the remaining height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Because this is the only weighted child, weight 0.8 still takes all the leftover height:
        // 0.8 out of a total weight of 0.8 is 100%. Padding comes before verticalScroll, so the
        // 32/24 dp insets stay fixed around the scrolling area. verticalScroll lets the text
        // scroll once it is taller than that space.
        Column(
            modifier = Modifier
                .padding(
                    start = Dimensions.dpThirtyTwo,
                    top = Dimensions.dpTwentyFour,
                    end = Dimensions.dpThirtyTwo,
                    bottom = Dimensions.dpTwentyFour
                )
                .verticalScroll(rememberScrollState())
                .weight(0.8f)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            Text(
                text = stringResource(id = R.string.recover_email_message),
                style = TextStyles.bodyNeutralOne
            )

            // A Spacer has no content of its own, so its top padding alone produces a 32 dp
            // vertical gap.
            Spacer(modifier = Modifier.padding(top = Dimensions.dpThirtyTwo))

            // This heading and the two lines below it use the same font file. Only the weight
            // changes, so the address line stands out.
            Text(
                text = stringResource(id = R.string.the_email_address_is),
                style = TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 20.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.roboto_regular)),
                    textAlign = TextAlign.Center,
                )
            )

            // Reads the masked recovered email from the view model at composition time. Weight 600 sets the
            // address apart from the surrounding 400-weight lines, which share the same font file.
            Text(
                text = viewModel.getRecoveredEmail(),
                style = TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 20.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = FontFamily(Font(R.font.roboto_regular)),
                    textAlign = TextAlign.Center,
                )
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))

            Text(
                text = stringResource(id = R.string.recover_email_confirmation_message),
                style = TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.roboto_regular)),
                    textAlign = TextAlign.Center,
                )
            )

            Spacer(modifier = Modifier.padding(top = Dimensions.dpTwelve))

            Text(
                text = "You may be required to reset your account password.",
                style = TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.roboto_regular)),
                    textAlign = TextAlign.Center,
                )
            )

            // This trailing gap keeps the last line of text clear of the footer's border when the
            // column is scrolled to its end.
            Spacer(modifier = Modifier.padding(top = Dimensions.dpThirtyTwo))
        }


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(width = Dimensions.dpOne, color = brandColors.brand1)
                .background(color = Colors.inverted)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // remember keeps both MutableState objects across recompositions, so any change
            // SaveButton writes to them persists. They start as true and false.
            val state = remember { mutableStateOf(true) }
            val state1 = remember { mutableStateOf(false) }
            // The arguments are positional: the sign_in label, an empty string, the two states, a
            // lambda that resets the view model, a lambda returning a MediatorLiveData already
            // holding success(""), a wrap-content modifier, and the completion callback. Each call
            // of the LiveData lambda builds a new MediatorLiveData.
            SaveButton(
                stringResource(id = R.string.sign_in),
                "",
                state,
                state1,
                { viewModel.reset() },
                { MediatorLiveData(LiveDataResource.success("")) },
                Modifier.wrapContentWidth(),
                {
                    // Passing null means this button hands no value back through onSave.
                    onSave(null)
                },
            )
        }
    }
}
