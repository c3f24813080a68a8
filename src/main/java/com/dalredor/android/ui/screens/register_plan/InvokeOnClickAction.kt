/*
 * Calls the given click callback once, passing null as its argument.
 */
package com.dalredor.android.ui.screens.register_plan

fun invokeOnClickAction(onClickAction: (String?) -> Unit) {
    onClickAction.invoke(null)
}
