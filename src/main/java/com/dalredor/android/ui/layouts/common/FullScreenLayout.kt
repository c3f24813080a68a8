/*
 * Base activity that draws a full-screen view with a header and fills its body with one composable
 * picked by the current status. Subclasses supply `header` and `status` and override the per-state
 * composables. `Show` wraps the chosen one in a column that takes the padding passed in by
 * `FullScreenView` and uses the theme background.
 */
package com.dalredor.android.ui.layouts.common

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dalredor.android.common.Status
import com.dalredor.android.ui.models.Header

abstract class FullScreenLayout : ComponentActivity(), BaseComposeLayout {

    @get:Composable
    abstract val header: Header

    /**
     * Read only inside `Show`, so the branch drawn is the one matching its value when `Show`
     * composes.
     */
    abstract var status: Status

    /**
     * The defaults draw nothing, so any state a subclass does not override leaves an empty column.
     */
    @Composable
    open fun OnLoading() {
        // Default implementation
    }

    @Composable
    open fun OnError() {
        // Default implementation
    }

    @Composable
    open fun OnIrrecoverableError() {
        // Default implementation
    }

    @Composable
    override fun Show() {
        // `paddingValues` is applied before `background`, so the colour fills only the area inside
        // that padding.
        ComposeActivity().FullScreenView(header = header) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Any `Status` value not listed falls to the empty `else` branch and draws
                // nothing.
                when (status) {
                    Status.SUCCESS -> OnSuccess()
                    Status.ERROR -> OnError()
                    Status.LOADING -> OnLoading()
                    Status.IRRECOVERABLE_ERROR -> OnIrrecoverableError()
                    else -> {}
                }
            }
        }
    }
}
