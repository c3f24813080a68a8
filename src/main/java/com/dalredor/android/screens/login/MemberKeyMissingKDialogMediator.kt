/*
 * Handles the member-key-missing dialog's buttons: positive opens the configured full-site page
 * with a query appended, and negative is passed to the wrapped default mediator.
 */
package com.dalredor.android.screens.login

import android.content.Context

import com.dalredor.android.common.Navigator
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.screens.DialogMediator

class MemberKeyMissingKDialogMediator(
    private val defaultMediator: DialogMediator,
    private val context: Context
) : DialogMediator() {

    override fun onPositiveButtonClick() {
        // With no configuration or URL loaded, the empty fallback makes the opened address just
        // "?m=SignInAlert".
        val fullSiteURL = DalredorRepository.getInstance().configResource().configuration?.moreViewFullSiteUrl ?: ""
        Navigator.openWebPage(context, "$fullSiteURL?m=SignInAlert")
    }

    override fun onNegativeButtonClick() {
        defaultMediator.onNegativeButtonClick()
    }
}
