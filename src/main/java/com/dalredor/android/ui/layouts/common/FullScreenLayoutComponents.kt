/*
 * Shows a blocking spinner in a dialog for as long as the given FullScreenLoadingManager reports
 * that loading is under way.
 */
package com.dalredor.android.ui.layouts.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalredor.android.common_ui.LoadingIndicator

object FullScreenLayoutComponents {

    /**
     * While the manager's isLoading flag is set, a spinner covers the screen in a dialog that back
     * and outside taps cannot dismiss; hideLoader() removes it.
     */
    @Composable
    fun FullScreenLoadingIndicator(manager: FullScreenLoadingManager) {
        // When the flag is clear nothing is composed, so callers can keep this in the tree at all
        // times.
        if (manager.isLoading.value) {
            // onDismissRequest is empty, so the dialog never closes itself; only the manager's
            // flag removes it.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                LoadingIndicator()
            }
        }
    }
}
