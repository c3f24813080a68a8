/*
 * Turns one fetched configuration result into onConfigurationReady or onConfigurationError by
 * passing it through a chain of stages. Data validation runs first, then the information message,
 * the signature check, the forced-upgrade check and the maintenance check. Each stage either hands
 * the result to the next stage or runs its terminate action, which shows a dialog through a new
 * ConfigurationDialogMediator. observe subscribes to the repository's configuration LiveData and
 * starts a fetch; its results are what evaluate takes.
 */
package com.dalredor.android.common.configuration

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Status
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.service.ResultStatusType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Configuration : ViewModel(), KoinComponent {
  interface ConfigurationDataInterface {
    fun onConfigurationReady()
    fun onConfigurationError()
  }

  /**
   * This is the main entry point into starting this process. Nothing else needs to be exposed at the class level.
   */
  fun evaluate(
      context: Context,
      result: LiveDataResource<ConfigurationModel>,
      callback: ConfigurationDataInterface
  ) {
    // Resolved through Koin on each call. ForceUpgrade compares versionCode with the config's
    // minVersionCode.
    val buildConfig: PMBuildConfig by inject()
    val versionCode = buildConfig.versionCode

    // A result with any other status returns without calling either callback.
    if (result.status == Status.SUCCESS || result.status == Status.ERROR || result.status == Status.IRRECOVERABLE_ERROR) {
      val invalidConfig = {
        callback.onConfigurationError()
        invalidConfigHandler(context)
      }

      val invalidSignature = {
        callback.onConfigurationError()
        invalidSignatureHandler(context)
      }

      // final config ready callback
      val configReady = {
        callback.onConfigurationReady()
      }

      // The stages are built last-first because each one takes its successor in its constructor.
      // MaintenanceMessage takes a plain lambda instead, which ends the chain at
      // onConfigurationReady. The forced-upgrade and maintenance stops only show a dialog and
      // never call onConfigurationError.
      val maintenanceMessage = MaintenanceMessage(
          terminateAction = { maintenanceMessageHandler(context) }, nextAction = configReady
      )

      val forceUpgrade = ForceUpgrade(
          currentVersion = versionCode, terminateAction = { forceUpgradeHandler(context) }, nextAction = maintenanceMessage
      )

      val validateSignature = ValidateConfigSignature(
          terminateAction = invalidSignature, nextAction = forceUpgrade
      )

      val informationMessage = InformationMessage(
          context = context, nextAction = validateSignature
      )

      // This is where the config processing starts unless there's an error getting the message.
      val processConfig = ValidateConfigData(
          terminateAction = invalidConfig, nextAction = informationMessage
      )

      // An offline result skips the whole chain and reports an error without showing any dialog.
      if (result.error == ResultStatusType.OFFLINE || result.error == ResultStatusType.OFFLINE_AIRPLANE_MODE) {
        callback.onConfigurationError()
      } else processConfig.perform(result)
    }
  }

  private fun forceUpgradeHandler(context: Context) {
    ConfigurationDialogMediator(context).showForcedUpgradeDialog()
  }

  private fun maintenanceMessageHandler(context: Context) {
    ConfigurationDialogMediator(context).showMaintenanceDialog()
  }

  private fun invalidConfigHandler(context: Context) {
    ConfigurationDialogMediator(context).showDataErrorDialog()
  }

  private fun invalidSignatureHandler(context: Context) {
    ConfigurationDialogMediator(context).showSignatureErrorDialog()
  }

  companion object {
    fun observe(
        owner: LifecycleOwner, observer: Observer<LiveDataResource<ConfigurationModel>>
    ) {
      // Registers the observer before starting the fetch. Both calls go through the repository
      // singleton's configResource.
      DalredorRepository.getInstance().configResource().liveData.observe(owner, observer)
      DalredorRepository.getInstance().configResource().fetch()
    }
  }
}
