/*
 * Handles a delete-account response by resetting the contact screen's UI state: it hides the error
 * layout, enables save, shows the delete confirmation dialog and hides the full-screen loader. The
 * model, composer and int arguments are not read, so every call has the same effect.
 */
package com.dalredor.android.subpages.accountsettings.screens.contact_information

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.response.DeleteAccountResponse

internal class DeleteAccountResponseHandler(
    private val showErrorLayout: MutableState<Boolean>,
    private val isSaveEnabled: MutableState<Boolean>,
    private val showDeleteConfirmationDialog: MutableState<Boolean>,
    private val viewModel: ContactInformationViewModel,
) : (
    CcsBaseDataModel<DeleteAccountResponse>, Composer, Int
) -> Unit {
    override fun invoke(
        model: CcsBaseDataModel<DeleteAccountResponse>,
        composer: Composer,
        int: Int
    ) {
        showErrorLayout.value = false
        isSaveEnabled.value = true
        showDeleteConfirmationDialog.value = true
        viewModel.fullScreenLoading.hideLoader()
    }
}
