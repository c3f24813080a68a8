/*
 * Lays out a full-screen Compose screen as a Scaffold with no bottom bar, where the caller's
 * content receives the Scaffold's padding. The top bar is shown only when the header title is
 * non-empty; it takes its title, back-button flag and action slot from the Header. The back button
 * forwards clicks to the back dispatcher captured in FullScreenView.
 */
package com.dalredor.android.ui.layouts.common

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common_ui.R
import com.dalredor.android.ui.models.Header

class ComposeActivity {
    @Composable
    fun FullScreenView(
        header: Header,
        content: @Composable (PaddingValues) -> Unit
    ) {
        // Read during composition because a CompositionLocal cannot be read inside the later
        // onClick lambda, so the owner is captured here and passed down.
        val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        // With an empty title the topBar slot emits nothing, so Header("") gives a screen with no
        // bar and no top inset in the padding passed to content.
        Scaffold(
            topBar = {
                if (header.title.isNotEmpty()) {
                    TopBarWithTitle(header, dispatcherOwner)
                }
            },
            bottomBar = {},
            containerColor = MaterialTheme.colorScheme.background,
            content = content
        )
    }

    @Composable
    private fun TopBarWithTitle(header: Header, dispatcherOwner: OnBackPressedDispatcherOwner?) {
        // The 3.dp shadow is what separates the bar from the content, since the bar's color is the
        // same background color.
        Surface(shadowElevation = 3.dp) {
            TopAppBar(
                title = {
                    Text(
                        header.title,
                        style = TextStyles.appBarTextStyle(),
                        textAlign = TextAlign.Left
                    )
                },
                navigationIcon = {
                    if (header.enableBackButton) {
                        // With no dispatcher owner in scope, both calls short-circuit and the
                        // click does nothing.
                        IconButton(onClick = {
                            dispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                        }) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.back)
                            )
                        }
                    } else {
                        // Disabled placeholder keeps the title aligned when there is no back button
                        IconButton(onClick = {}, enabled = false) {

                        }
                    }
                },
                actions = {
                    header.actionItem()
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    MaterialTheme.colorScheme.background
                )
            )
        }
    }

    @Composable
    fun FullScreenPreview() {
        // The title is non-empty, so the preview renders the top bar above empty content.
        FullScreenView(Header("Full Screen")) {}
    }
}
