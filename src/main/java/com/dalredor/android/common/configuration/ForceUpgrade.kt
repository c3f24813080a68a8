package com.dalredor.android.common.configuration

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ConfigurationModel

/**
 * Checks if the app needs to be force upgrade. force upgrade is needed if the min version code
 * in the config data is greater than current version code.
 */
class ForceUpgrade(
    private val currentVersion: Int,
    private val terminateAction: () -> Unit,
    private val nextAction: ConfigurationOperationInterface<ConfigurationModel>
) : ConfigurationOperationInterface<ConfigurationModel> {

  override fun perform(result: LiveDataResource<out ConfigurationModel>) {
    if (shouldForceUpgrade(result)) {
      terminateAction.invoke()
    } else {
      this.nextAction.perform(result)
    }
  }

  /**
   * No data means no upgrade. For example, minVersionCode 42 against a current version of 41
   * forces the upgrade, while 41 does not.
   */
  private fun shouldForceUpgrade(result: LiveDataResource<out ConfigurationModel>): Boolean =
      result.data?.let { it.minVersionCode > currentVersion } ?: false
}
