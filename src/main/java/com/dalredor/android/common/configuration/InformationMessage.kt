package com.dalredor.android.common.configuration

import android.content.Context
import com.dalredor.android.common.AppSession
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ConfigurationModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Displays informational message in the configuration process.
 */
class InformationMessage(
    private val context: Context,
    private val nextAction: ConfigurationOperationInterface<ConfigurationModel>
) : ConfigurationOperationInterface<ConfigurationModel>, KoinComponent {

  override fun perform(result: LiveDataResource<out ConfigurationModel>) {
    displayInfoDialogIfNeeded(result) {
      this.nextAction.perform(result)
    }
  }

  /*
  Show info dialog if its toggle is set in config data and it has not been shown in this app session yet.
   */
  private fun displayInfoDialogIfNeeded(result: LiveDataResource<out ConfigurationModel>, callback: () -> Unit) {
    // AppSession makes the dialog show at most once per session, not once per config fetch.
    val value: AppSession by inject()
    if (!value.infoDialogShown) {
      result.data?.let {
        if (it.showInfoDialog) {
          // The dialog is marked shown before it appears, so a fetch arriving while it is open
          // skips it.
          value.infoDialogWasShown()
          // The chain continues only after the button is pressed. If showInformationDialog returns
          // early, the chain stops.
          ConfigurationDialogMediator(context).showInformationDialog {
            callback.invoke()
          }
        } else {
          callback.invoke()
        }
      } ?: callback.invoke()
    } else {
      callback.invoke()
    }
  }
}
