/*
 * Builds the login splash screen in Compose. SplashScreen picks the logo sizing and background
 * from App.appType, then ShowPkceLogin stacks, top to bottom, the logo, the sign-in button, an
 * optional recover-account button and an optional landing message. The caller owns the sign-in
 * loading state and the recover-account visibility state and passes them down. The view model's
 * landing message LiveData is observed as Compose state. A single loading flag drives two things:
 * it swaps the sign-in label for a spinner and disables the recover-account button.
 */
package com.dalredor.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.google.android.material.textview.MaterialTextView
import com.dalredor.android.common.ui.theme.App
import com.dalredor.android.common.ui.theme.AppType
import com.dalredor.android.common.ui.theme.Dimensions.dpEight
import com.dalredor.android.common.ui.theme.Dimensions.dpSeventyTwo
import com.dalredor.android.common.ui.theme.Dimensions.dpThirty
import com.dalredor.android.common.ui.theme.Dimensions.dpThirtyTwo
import com.dalredor.android.common.ui.theme.Dimensions.dpTwelve
import com.dalredor.android.common.ui.theme.Dimensions.dpTwentyFour
import com.dalredor.android.common.ui.theme.Dimensions.dpZero
import com.dalredor.android.common.ui.theme.Dimensions.loginLogoHeight
import com.dalredor.android.common.ui.theme.Dimensions.loginLogoPaddingHorizontal
import com.dalredor.android.common.ui.theme.Dimensions.loginLogoPaddingTop
import com.dalredor.android.common.ui.theme.Dimensions.lwacLoginLogoWidth
import com.dalredor.android.common.ui.theme.Dimensions.dalredorLoginLogoWidth
import com.dalredor.android.common.ui.theme.Dimensions.tabBarHeight
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.login.R
import com.dalredor.android.model.configuration.LandingScreenMessage
import com.dalredor.android.screens.login.LoginFragmentViewModel

/**
 * A RowScope content lambda that shows the recover_account string centered in Lora at 18 sp, so it
 * can be passed as the content of a Button or TextButton.
 */
internal val recoverAccountButtonContent: @Composable() (RowScope.() -> Unit) = { Text(text = stringResource(R.string.recover_account), style = TextStyle(color = Colors.inverted, fontSize = 18.sp, fontWeight = FontWeight(500), fontFamily = FontFamily(Font(R.font.lora_regular)), textAlign = TextAlign.Center)) }

/**
 * The LifeWise logo has a fixed width and height, while the Dalredor logo below keeps a fixed
 * width, horizontal padding and wraps its height.
 */
private val lifeWiseAcLogoModifier = Modifier
    .padding(top = loginLogoPaddingTop)
    .width(lwacLoginLogoWidth)
    .height(loginLogoHeight)

/**
 * Both logo modifiers are built once at file level and reused on every composition of
 * SplashScreen.
 */
private val dalredorLogoModifier = Modifier
    .padding(start = loginLogoPaddingHorizontal, top = loginLogoPaddingTop, end = loginLogoPaddingHorizontal)
    .width(dalredorLoginLogoWidth)
    .wrapContentHeight()

/**
 * Entry composable for the login landing screen. Setting isSignInButtonLoading to true makes the
 * sign-in button show a spinner and disables the recover button. Setting showRecoverAccount to
 * true adds the recover button.
 */
@Composable
@Suppress("ComplexMethod")
fun SplashScreen(
    model: LoginFragmentViewModel = LoginFragmentViewModel(),
    onSignInClick: () -> Unit = {},
    onRecoverClick: () -> Unit = {},
    isSignInButtonLoading: MutableState<Boolean> = mutableStateOf(false),
    showRecoverAccount: State<Boolean> = mutableStateOf(false)
) {

    // Read on each composition and used twice: once to choose the logo modifier and once to decide
    // whether the background image is drawn.
    val appType = App.appType
    // Any app type other than the two named ones falls back to the Dalredor logo sizing.
    val logoModifier = when (appType) {
        AppType.DALREDOR -> dalredorLogoModifier
        AppType.LIFEWISE_AC -> lifeWiseAcLogoModifier
        else -> dalredorLogoModifier
    }

    // Only the resource id is stored here; it is resolved with stringResource only inside the
    // DALREDOR branch that draws the background.
    val contentDescriptionDalredorPageLoginSigninPage = R.string.cd_dalredor_app_sign_in_page

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Only the Dalredor app draws the full-screen background image; other app types show
        // whatever lies behind the Box.
        if (appType == AppType.DALREDOR) {
            // ContentScale.FillBounds stretches the image to the full screen on both axes without
            // keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.main_background),
                contentDescription = stringResource(id = contentDescriptionDalredorPageLoginSigninPage),
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )
        }
        // Box draws its children in order, so this inner Box is layered on top of the background
        // image. alpha(1F) keeps the content fully opaque.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(1F)
        ) {
            // remember keeps the same LiveData reference across recompositions. observeAsState
            // yields null until the LiveData first emits, and LandingScreenMessage draws nothing
            // for null.
            val landingScreenMessage = remember { model.landingScreenMessage }
            ShowPkceLogin(
                logoModifier,
                onSignInClick,
                onRecoverClick,
                isSignInButtonLoading,
                showRecoverAccount,
                landingScreenMessage.observeAsState(),
            )
        }
    }
}

/**
 * A 30 dp spinner in the inverted color, shown inside the sign-in button in place of its label
 * while loading.
 */
@Composable
private fun LoadingIndicator() {
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(
                    dpZero
                )
                .width(dpThirty)
                .height(dpThirty),
            color = Colors.inverted
        )
    }
}

/**
 * Lays out the landing content in a fixed order. The modifier parameter is the logo modifier
 * chosen by app type and is applied only to the logo image.
 */
@Composable
private fun ShowPkceLogin(
    modifier: Modifier = Modifier,
    onSignInClick: () -> Unit = {},
    onRecoverClick: () -> Unit = {},
    isSignInButtonLoading: MutableState<Boolean> = mutableStateOf(false),
    showRecoverAccount: State<Boolean> = mutableStateOf(false),
    landingScreenMessage: State<LandingScreenMessage?> = mutableStateOf(null)
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bottom padding of tabBarHeight sets the gap between the logo and the sign-in button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = tabBarHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.logo_brand),
                contentDescription = stringResource(id = R.string.cd_logo),
                modifier = modifier,
                contentScale = ContentScale.FillBounds
            )
        }
        // The same loading state goes to both buttons, so the recover button is disabled exactly
        // while the sign-in button shows its spinner.
        SignInButton(onSignInClick, isSignInButtonLoading)
        // Arguments are positional: visibility state, then loading state, then click handler,
        // matching state, state1 and function.
        RecoverAccountButton(showRecoverAccount, isSignInButtonLoading, onRecoverClick)
        // An empty Spacer with 72 dp of top padding puts a fixed 72 dp gap above the landing
        // message.
        Spacer(modifier = Modifier.padding(top = dpSeventyTwo))
        LandingScreenMessage(landingScreenMessage)

    }
}

/**
 * Draws the bordered message card only when the state holds a value, its show flag is true and its
 * message is neither null nor blank. For example, show = true with message "   " draws nothing.
 */
@Composable
private fun LandingScreenMessage(state: State<LandingScreenMessage?>) {
    state.value?.let {
        if (it.show && !it.message.isNullOrBlank()) {
            Column(
                modifier = Modifier
                    .border(
                        1.dp,
                        Colors.primary,
                        RoundedCornerShape(4.dp)
                    )
                    .width(320.dp)
                    .wrapContentHeight()
                    .background(Colors.inverted, RoundedCornerShape(4.dp))
                    .padding(
                        start = dpTwentyFour, top = dpTwentyFour, end = dpTwentyFour, bottom = dpTwentyFour
                    )
                    .testTag("LandingScreenMessage"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The message is HTML, so it is shown in a classic TextView that renders spans
                val textHtml = HtmlCompat.fromHtml(it.message ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

                // The factory runs once to create the MaterialTextView at 18 sp. The update block
                // runs on each recomposition and sets the current spanned text, so a changed
                // message replaces the old one.
                AndroidView(factory = { context ->
                    MaterialTextView(context).apply {
                        textSize = 18f
                    }
                }) { view ->
                    view.setText(textHtml)
                }
            }
        }
    }
}

/**
 * The loading flag changes only the button content, replacing the 36 sp label with
 * LoadingIndicator. The click handler is passed through unchanged, so any handling of clicks
 * during loading is left to the caller.
 */
@Composable
private fun SignInButton(onClick: () -> Unit, isSignInButtonLoading: MutableState<Boolean>) {
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .padding(
                start = dpThirtyTwo, top = dpTwelve, end = dpThirtyTwo, bottom = dpTwelve
            )
            .defaultMinSize(minWidth = 240.dp, minHeight = 70.dp)
            .shadow(10.dp)
            .testTag(stringResource(R.string.sign_in)),
        shape = RoundedCornerShape(dpEight),
        content = {
            if (isSignInButtonLoading.value) {
                LoadingIndicator()
            } else {
                Text(
                    text = stringResource(R.string.sign_in),
                    modifier = Modifier,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.lora_regular)),
                        fontWeight = FontWeight(500),
                        fontSize = 36.sp,
                        color = Colors.inverted,
                        textAlign = TextAlign.Center
                    )
                )
            }
        },
    )
}

/**
 * state controls whether the spacer and button are composed at all; when it is false the layout
 * collapses with no gap. state1 is the sign-in loading flag and only controls whether the button
 * is enabled.
 */
@Composable
private fun RecoverAccountButton(
    state: State<Boolean>,
    state1: State<Boolean> = mutableStateOf(false),
    function: () -> Unit = {}
) {
    if (state.value) {
        Spacer(modifier = Modifier.padding(top = dpThirtyTwo))
        // A TextButton given ButtonDefaults.buttonColors, so it draws a filled primary container
        // like a Button, and switches to disabledButtonColor while state1 is true.
        TextButton(
            onClick = { function() },
            modifier = Modifier
                .padding(
                    start = dpThirtyTwo, top = dpTwelve, end = dpThirtyTwo, bottom = dpTwelve
                )
                .defaultMinSize(minWidth = 240.dp, minHeight = 50.dp)
                .shadow(10.dp),
            enabled = !state1.value,
            shape = RoundedCornerShape(dpEight),
            colors = ButtonDefaults.buttonColors(
                containerColor = Colors.primary,
                disabledContainerColor = Colors.disabledButtonColor
            ),
            content = {
                Text(
                    text = stringResource(R.string.button_recover_account),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.lora_regular)),
                        fontWeight = FontWeight(300),
                        fontSize = 22.sp,
                        color = Colors.inverted
                    )
                )
            },
        )
    }
}
