/*
 * Holds two shared composable lambdas: one shows the loading indicator, and one lays out a retry
 * icon above a generic error message. The second has a RowScope receiver, so it can fill the
 * content slot of any row-scoped container. As top-level vals, each lambda is created once and
 * reused by every caller.
 */
package com.dalredor.android.common_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles

internal val loadingContent: @Composable () -> Unit = {
    LoadingIndicator()
}

// Retry content shown inside a text button: icon above a centered error message
internal val retryContent: @Composable RowScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center)
            .padding(horizontal = Dimensions.dpTen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon overrides the column's start alignment and centers itself horizontally.
        Image(
            painter = painterResource(id = R.drawable.ic_retry),
            contentDescription = stringResource(R.string.error_icon),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = Dimensions.dpTen)
        )
        // textAlign only centers the lines inside the Text's own width. The Text itself still
        // follows the column's start alignment.
        Text(
            text = stringResource(R.string.generic_error_message_retry),
            modifier = Modifier.padding(top = Dimensions.dpFive),
            style = TextStyles.bodySmallRegular,
            textAlign = TextAlign.Center
        )
    }
}
