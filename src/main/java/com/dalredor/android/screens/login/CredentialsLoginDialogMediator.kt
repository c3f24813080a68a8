/*
 * Exposes one method per login dialog. Each method passes the request to the injected
 * LoginDialogBuilder and gives it this mediator as the response handler.
 */
package com.dalredor.android.screens.login

import android.content.Context

import com.dalredor.android.common.DialogResponseInterface
import com.dalredor.android.screens.DialogMediator
import com.dalredor.android.screens.login.dialog.LoginDialogBuilder

class CredentialsLoginDialogMediator(private val dialogBuilder: LoginDialogBuilder) : DialogMediator() {


    fun showDataErrorDialog() {
        dialogBuilder.showDataErrorDialog(this as DialogResponseInterface)
    }

    fun showInvalidCredentialsDialog() {
        dialogBuilder.showInvalidCredentialsDialog(this as DialogResponseInterface)
    }

    /**
     * Wraps this mediator and the context in a MemberKeyMissingKDialogMediator, which the builder
     * receives in place of this mediator.
     */
    fun showMemberKeyMissingDialog(context: Context) {
        dialogBuilder.showMemberKeyMissingDialog(
            MemberKeyMissingKDialogMediator(
                this,
                context
            )
        )
    }

    fun showTokenExpiredDialog() {
        dialogBuilder.showTokenExpiredDialog(this)
    }


    fun showInvalidLineOfBusinessDialog() {
        dialogBuilder.showInvalidLineOfBusinessDialog(this)
    }


    /**
     * Dismisses whichever dialog the builder is currently showing.
     */
    fun dismissDialog() {
        dialogBuilder.dismissDialog()
    }
}
