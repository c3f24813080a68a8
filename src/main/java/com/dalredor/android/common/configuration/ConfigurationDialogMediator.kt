/*
 * Forwards each dialog request to a ConfigurationDialogBuilder created for the given context.
 * showDataErrorDialog maps to the builder's configuration error dialog. Each mediator has its own
 * builder, so it can only dismiss dialogs that it showed itself.
 */
package com.dalredor.android.common.configuration

import android.content.Context
import com.dalredor.android.screens.DialogMediator

class ConfigurationDialogMediator(context: Context) : DialogMediator() {
  private var dialogBuilder: ConfigurationDialogBuilder = ConfigurationDialogBuilder(context)

  fun showForcedUpgradeDialog() {
    dialogBuilder.showForcedUpgradeDialog()
  }

  fun showMaintenanceDialog() {
    dialogBuilder.showMaintenanceDialog()
  }

  fun showInformationDialog(callback: () -> Unit) {
    dialogBuilder.showInformationDialog(callback)
  }

  fun showDataErrorDialog() {
    dialogBuilder.showConfigurationErrorDialog()
  }

  fun showSignatureErrorDialog() {
    dialogBuilder.showSignatureErrorDialog()
  }
}
