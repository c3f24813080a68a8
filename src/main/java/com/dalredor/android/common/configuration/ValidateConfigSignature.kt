package com.dalredor.android.common.configuration

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ConfigurationModel

/**
 * This operation is responsible for checking config signature:
 * it evaluates if signatureValid flag is set to true
 */
class ValidateConfigSignature(
    private val terminateAction: () -> Unit,
    private val nextAction: ConfigurationOperationInterface<ConfigurationModel>
) : ConfigurationOperationInterface<ConfigurationModel> {

    override fun perform(result: LiveDataResource<ConfigurationModel>) {
        if (isResponseValid(result)) {
            nextAction.perform(result)
        } else {
            terminateAction.invoke()
        }
    }

    /**
     * A null data object counts as an invalid signature and ends the chain.
     */
    private fun isResponseValid(result: LiveDataResource<ConfigurationModel>) =
        result.data?.isSignatureValid == true
}
