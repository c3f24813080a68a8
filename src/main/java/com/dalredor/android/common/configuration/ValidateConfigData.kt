package com.dalredor.android.common.configuration

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Status
import com.dalredor.android.model.ConfigurationModel

/**
 * This operation is responsible for checking whether provided config is valid:
 *  - to be valid data has to be not null and report itself as valid
 *  - to be valid [LiveDataResource.status] passed into operation has to be successful
 */
class ValidateConfigData(
    private val terminateAction: () -> Unit,
    private val nextAction: ConfigurationOperationInterface<ConfigurationModel>
) : ConfigurationOperationInterface<ConfigurationModel> {

    override fun perform(result: LiveDataResource<ConfigurationModel>) {
        // On success this only forwards the same result and never calls terminateAction.
        if (isResponseValid(result)) {
            nextAction.perform(result)
        } else {
            terminateAction.invoke()
        }
    }

    /**
     * Null data fails the check, and so does valid data paired with a non-success status.
     */
    private fun isResponseValid(result: LiveDataResource<ConfigurationModel>) =
        result.data?.isValid() == true && result.status == Status.SUCCESS
}
