/*
 * On perform, observes the repository's connection state for the owner's lifecycle. It shows a
 * connectivity dialog for any state other than UNSET, but only while the owner is resumed. After
 * showing the dialog, it asks the repository to reset its evaluation state. This callback ignores
 * changes that arrive while the owner is not resumed.
 */
package com.dalredor.android.common

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalredor.android.dialog.connectivity.ConnectivityDialogBuilder
import com.dalredor.android.dialog.connectivity.ConnectivityDialogMediator
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.resource.ConnectionState
import org.koin.core.component.KoinComponent

class ConnectivityManager(private val lifecycleOwner: LifecycleOwner, private val context: Context):BaseActivityActionInterface, KoinComponent {

    override fun perform() {
        DalredorRepository.getInstance().getConnectionState().observe(lifecycleOwner) { connectionState ->
            if (connectionState != ConnectionState.UNSET && lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED){
                ConnectivityDialogMediator(ConnectivityDialogBuilder()).showConnectivityDialog(connectionState, context)
                DalredorRepository.getInstance().resetEvaluationState()
            }
        }
    }
}
