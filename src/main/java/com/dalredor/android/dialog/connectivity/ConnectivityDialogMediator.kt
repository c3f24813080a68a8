/*
 * Routes a connection state to its dialog: OFFLINE and AIRPLANE_MODE each show their own dialog.
 * The close callback defaults to a no-op and becomes that dialog's OK action.
 */
package com.dalredor.android.dialog.connectivity

import android.content.Context
import com.dalredor.android.network.resource.ConnectionState
import com.dalredor.android.screens.DialogMediator

class ConnectivityDialogMediator(
    private val dialogBuilder: ConnectivityDialogBuilder
) : DialogMediator() {

    fun showConnectivityDialog(state: ConnectionState, context: Context?, close: () -> Unit = {}) {
        when (state) {
            // UNSET shows no dialog and never calls close.
            ConnectionState.UNSET -> {
            }
            ConnectionState.OFFLINE -> dialogBuilder.showOfflineDialog(context, close)
            ConnectionState.AIRPLANE_MODE -> dialogBuilder.showAirPlaneModeDialog(context, close)
        }
    }
}
