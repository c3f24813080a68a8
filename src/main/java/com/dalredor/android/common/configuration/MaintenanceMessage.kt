package com.dalredor.android.common.configuration

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ConfigurationModel

/**
 * Checks if a maintenance message if needed. maintenance message is needed if the toggle in config data is set to true.
 */
class MaintenanceMessage(
    private val terminateAction: () -> Unit,
    private val nextAction: () -> Unit
) : ConfigurationOperationInterface<ConfigurationModel> {

  override fun perform(result: LiveDataResource<out ConfigurationModel>) {
    if (shouldShowMessage(result)) {
      terminateAction.invoke()
    } else {
      nextAction.invoke()
    }
  }

  /**
   * Null data or a false toggle lets the chain continue to ready.
   */
  private fun shouldShowMessage(result: LiveDataResource<out ConfigurationModel>): Boolean =
      result.data?.let { it.showMaintenanceMessage } ?: false
}
