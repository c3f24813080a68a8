package com.dalredor.android.common

/**
 * Callback a dialog caller implements to react to positive or negative button clicks.
 */
interface DialogResponseInterface {
    fun onPositiveButtonClick()
    fun onNegativeButtonClick()
}
