/*
 * Shows the state of a LiveDataResource held in Compose State by picking what to draw from its
 * status: a loading spinner, a retry button, a fixed irrecoverable-error message or caller content
 * for success. HandleLiveDataResource routes each status to a caller slot or to the default
 * layouts defined below. The caller's retry callback is passed through to the retry button in
 * ErrorLayout. Each layout is a full-width centered column with a minimum height.
 */
package com.dalredor.android.common_ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Status
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.typography
import com.dalredor.android.common.ui.theme.color.Colors

@Composable
fun <T> HandleLiveDataResource(
    liveData: State<LiveDataResource<T>?>,
    onSuccess: @Composable ((T?) -> Unit),
    onRetry: (() -> Unit) = {},
    onLoading: @Composable () -> Unit = { LoadingIndicator() },
    onError: @Composable () -> Unit = { ErrorLayout(onRetry = onRetry) }
) {
    // Remembered so the clickable modifier keeps the same source across recompositions; with a
    // null indication, clicks draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Each possible status is rendered by its own composable.
    val status = remember { { liveData.value?.status } }
    // The target is a remembered lambda, and the content calls it, so the read of liveData.value
    // happens inside the content block.
    AnimatedContent(
        targetState = status,
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // Consumes clicks without any visual feedback.
        },
        label = "Animated Content",
        transitionSpec = {
            fadeIn(animationSpec = tween()).togetherWith(fadeOut(animationSpec = tween()))
        }
    ) { targetState ->
        when (targetState()) {
            // A null resource gives a null status, which falls to the empty else branch, so
            // nothing is drawn until a value arrives.
            Status.LOADING -> onLoading()
            Status.ERROR -> onError()
            // This status has no caller slot and always shows the fixed layout, with no retry
            // offered.
            Status.IRRECOVERABLE_ERROR -> IrrecoverableErrorControlLayout()
            // Data is read again here and may be null even on success, which is why onSuccess
            // takes a nullable value.
            Status.SUCCESS -> onSuccess(liveData.value?.data)
            else -> {}
        }
    }
}

/**
 * Centered 30dp spinner in the theme's primary color, in a row at least 40dp tall, so it fits with
 * no padding.
 */
@Composable
fun LoadingIndicator() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Focusable with the state description "Loading", so accessibility services can move focus
        // to the spinner and announce it.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(Dimensions.dpZero)
                .width(Dimensions.dpThirty)
                .height(Dimensions.dpThirty)
                .focusable()
                .semantics { stateDescription = "Loading" },
            color = Colors.primary
        )
    }
}

/**
 * Underlined retry text button. With the default no-op onRetry, the button does nothing when
 * tapped.
 */
@Composable
fun ErrorLayout(
    onRetry: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 136.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The lambda calls onRetry only on click, so the callback passed in at the last
        // composition is the one that runs.
        TextButton(onClick = { onRetry() }) {
            Text(
                modifier = Modifier.wrapContentSize(),
                text = stringResource(id = R.string.retry),
                style = typography.titleSmall.copy(
                    textDecoration = TextDecoration.Underline,
                    color = Colors.primary
                )
            )
        }
    }
}

/**
 * Warning icon above a centered explanation. It takes no parameters and offers no action.
 */
@Composable
fun IrrecoverableErrorControlLayout() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 136.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = stringResource(id = R.string.error_icon),
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
        )

        // Start and end padding of 32dp keep wrapped lines of the message off the edges, and the
        // 12dp top padding puts space below the icon.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = Dimensions.dpThirtyTwo, top = Dimensions.dpTwelve, end = Dimensions.dpThirtyTwo)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.irrecoverable_error_message),
            textAlign = TextAlign.Center,
            style = TextStyles.bodySmallNeutralTwo,
        )
    }
}
