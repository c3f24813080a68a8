/*
 * Passes the verified member list from a response model to the view model's registerPlan. If
 * either the model or its data is null, nothing is called.
 */
package com.dalredor.android.ui.screens.register_plan

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.response.VerifyMemberInformationResponse

fun registerPlanFromModel(
    model: CcsBaseDataModel<List<VerifyMemberInformationResponse>>?,
    viewModel: RegisterPlanViewModel
) {
    model?.let { verifyMemberInformationData ->
        verifyMemberInformationData.data?.let { verifiedMembersInformation ->
            viewModel.registerPlan(verifiedMembersInformation)
        }
    }
}
