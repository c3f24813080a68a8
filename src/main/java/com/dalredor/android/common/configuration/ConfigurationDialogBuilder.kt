/*
 * Builds and shows the configuration dialogs and keeps the last shown one in currentDialog, so
 * most show methods can dismiss it before showing another. Each public method wires button clicks
 * either to a DialogResponseInterface or, for the information dialog, to a plain callback. The
 * handlers close the app through SplashActivity or open the Play Store. Maintenance and
 * information text comes from the repository's cached ConfigurationModel. The error, upgrade and
 * signature dialogs use string resources. Every dialog shown is also announced through
 * AccessibilityHelper.
 */
package com.dalredor.android.common.configuration

import android.content.Context
import android.os.Handler
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dalredor.android.common.AccessibilityHelper
import com.dalredor.android.common.DialogResponseInterface
import com.dalredor.android.common.Navigator
import com.dalredor.android.common.DalredorDialogBuilder
import com.dalredor.android.login.R
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.screens.splash.SplashActivity

/**
 * Builds the dialogs shown to customer. All text used in dialogs must come from
 * the config info only (except error cases for which build in values can be used).
 */
class ConfigurationDialogBuilder(val context: Context) {

  /**
   * Set from each showDialog result and reset to null on dismissal, so calling dismissDialog twice
   * has no effect.
   */
  private var currentDialog: AlertDialog? = null

  fun dismissDialog() {
    currentDialog?.let {
      it.dismiss()
      currentDialog = null
    }
  }

  fun showForcedUpgradeDialog() {
    val dri = object : DialogResponseInterface {
      override fun onPositiveButtonClick() {
        takeUserToPlayStore()
      }

      override fun onNegativeButtonClick() {
        closeApplication()
      }
    }

    dismissDialog()
    // run returns its last expression, so builder is whatever setMessage returns. The calls below
    // take a DalredorDialogBuilder, so that is its type.
    val builder = DalredorDialogBuilder(context).run {
      setTitle(context.getString(R.string.dlg_update_title))
      setMessage(context.getString(R.string.dlg_update_message))

    }
    setupPositiveButtonClickHandlers(builder, R.string.dlg_btn_play_store, dri)
    setupNegativeButtonClickHandlers(builder, R.string.dlg_btn_text_cancel, dri)
    currentDialog = builder.showDialog()

    AccessibilityHelper.announce(R.string.dlg_update_message)
  }

  fun showMaintenanceDialog() {
    val dri = object : DialogResponseInterface {
      override fun onPositiveButtonClick() {
        closeApplication()
      }

      // Left empty because the maintenance dialog only gets a positive button.
      override fun onNegativeButtonClick() {}
    }

    val configuration: ConfigurationModel? = DalredorRepository.getInstance().configResource().configuration
    configuration?.let {
      // If the cached configuration is null, or any of these three texts is null, the method
      // returns without showing a dialog.
      val maintenanceMessage = it.maintenanceMessage ?: return
      val maintenanceTitle = it.maintenanceTitle ?: return
      val maintenanceButton = it.maintenanceButton ?: return

      buildTerminatingDialog(
          title = maintenanceTitle, message = maintenanceMessage, buttonText = maintenanceButton, dri = dri
      )

      AccessibilityHelper.announce(maintenanceMessage)
    }
  }

  fun showInformationDialog(callback: () -> Unit) {
    val configuration: ConfigurationModel? = DalredorRepository.getInstance().configResource().configuration
    configuration?.let {
      // If any information text is missing, the method returns early and callback is never called.
      // In that case the stage waiting on it in InformationMessage does not continue.
      val infoDialogMessage = it.infoDialogMessage ?: return
      val infoDialogTitle = it.infoDialogTitle ?: return
      val infoDialogButton = it.infoDialogButton ?: return

      buildInformationDialog(
          title = infoDialogTitle, message = infoDialogMessage, buttonText = infoDialogButton, callback = callback
      )

      AccessibilityHelper.announce(infoDialogMessage)
    }
  }

  /**
   * Uses string resources rather than config data, because this dialog reports that the config
   * data failed validation.
   */
  fun showConfigurationErrorDialog() {
    val dri = object : DialogResponseInterface {
      override fun onPositiveButtonClick() {
        closeApplication()
      }

      override fun onNegativeButtonClick() {}
    }

    val title = context.getString(R.string.dlg_title_server_error)
    val message = context.getString(R.string.dlg_message_server_error)
    buildTerminatingDialog(
        title = title, message = message, buttonTextResourceId = R.string.dlg_btn_text_ok, dri = dri
    )

    AccessibilityHelper.announce(R.string.dlg_message_server_error)
  }

  fun showSignatureErrorDialog() {
    val dri = object : DialogResponseInterface {
      override fun onPositiveButtonClick() {
        takeUserToPlayStore()
      }

      override fun onNegativeButtonClick() {
        closeApplication()
      }
    }

    // Unlike the upgrade dialog, this method does not call dismissDialog first, so an earlier
    // dialog from this builder stays open.
    val builder = DalredorDialogBuilder(context).run {
      setTitle(context.getString(R.string.dlg_title_server_error))
      setMessage(context.getString(R.string.dlg_invalid_signature_message))

    }
    setupPositiveButtonClickHandlers(builder, R.string.dlg_btn_play_store, dri)
    setupNegativeButtonClickHandlers(builder, R.string.dlg_btn_text_cancel, dri)
    currentDialog = builder.showDialog()

    AccessibilityHelper.announce(R.string.dlg_invalid_signature_message)
  }

  /**
   * This overload and the next differ only in whether the button text is a literal string or a
   * string resource id.
   */
  private fun buildTerminatingDialog(
      title: String,
      message: String,
      buttonText: String,
      dri: DialogResponseInterface
  ) {
    dismissDialog()
    val builder = DalredorDialogBuilder(context).run {
      setTitle(title)
      setMessage(message)
    }
    setupPositiveButtonClickHandlers(builder, buttonText, dri)
    currentDialog = builder.showDialog()
  }

  private fun buildTerminatingDialog(
      title: String,
      message: String,
      buttonTextResourceId: Int,
      dri: DialogResponseInterface
  ) {
    dismissDialog()
    val builder = DalredorDialogBuilder(context).run {
      setTitle(title)
      setMessage(message)
    }
    setupPositiveButtonClickHandlers(builder, buttonTextResourceId, dri)
    currentDialog = builder.showDialog()
  }

  private fun buildInformationDialog(title: String, message: String, buttonText: String, callback: () -> Unit) {
    dismissDialog()
    val builder = DalredorDialogBuilder(context).run {
      setTitle(title)
      setMessage(message)
    }
    // The button runs the callback directly. No DialogResponseInterface is involved.
    builder.setupPositiveButton(buttonText, callback)

    currentDialog = builder.showDialog()
  }

  private fun closeApplication() {
    SplashActivity.startActivityWithIntentToClose(context)
  }

  /**
   * Opens the store page first, then closes the app after the delay below.
   */
  private fun takeUserToPlayStore() {
    Navigator.gotoPlayStoreApp(context, context.resources.getString(R.string.app_store_uri))

    // Handler() with no argument binds to the current thread's Looper, so this must run on a
    // Looper thread such as the main thread. The 500 ms delay schedules the close behind the store
    // launch.
    Handler().postDelayed({
      SplashActivity.startActivityWithIntentToClose(context)
    }, 500)
  }

  /**
   * Adapts a DialogResponseInterface to the builder's lambda-based button API. The overload below
   * does the same for a resource id.
   */
  private fun setupPositiveButtonClickHandlers(
      builder: DalredorDialogBuilder,
      btnPositiveText: String,
      dri: DialogResponseInterface
  ) {
    builder.setupPositiveButton(btnPositiveText) {
      dri.onPositiveButtonClick()
    }
  }

  private fun setupPositiveButtonClickHandlers(
      builder: DalredorDialogBuilder,
      @StringRes btnPositiveText: Int,
      dri: DialogResponseInterface
  ) {
    builder.setupPositiveButton(btnPositiveText) {
      dri.onPositiveButtonClick()
    }
  }

  private fun setupNegativeButtonClickHandlers(
      builder: DalredorDialogBuilder,
      @StringRes btnNegativeText: Int,
      dri: DialogResponseInterface
  ) {
    builder.setupNegativeButton(btnNegativeText) {
      dri.onNegativeButtonClick()
    }
  }
}
