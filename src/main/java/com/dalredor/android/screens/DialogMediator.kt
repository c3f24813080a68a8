/*
 * Forwards positive and negative dialog clicks to one listener. Clicks are dropped before a
 * listener is set or after null is passed. Each call to addDialogResponseListener replaces the
 * previous listener.
 */
package com.dalredor.android.screens

import com.dalredor.android.common.DialogResponseInterface

open class DialogMediator : DialogResponseInterface {
    private var responseListener: DialogResponseInterface? = null

    override fun onPositiveButtonClick() {
        responseListener?.onPositiveButtonClick()
    }

    override fun onNegativeButtonClick() {
        responseListener?.onNegativeButtonClick()
    }

    fun addDialogResponseListener(listener: DialogResponseInterface?) {
        responseListener = listener
    }
}
