/*
 * Adapts Custom Tabs navigation events to a plain lambda: every event code, known or not, is
 * passed unchanged to callback, which defaults to a no-op.
 */
package com.dalredor.android.login.pkce.webauth

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

/**
 * Extras sent with an event are not passed on, only the integer event code.
 */
class TabsCallback(
    val callback: (Int) -> Unit = {}
): CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        when(navigationEvent) {
            NAVIGATION_FAILED -> "Navigation failed"
            NAVIGATION_ABORTED -> "Navigation aborted"
            NAVIGATION_STARTED -> "Navigation started"
            NAVIGATION_FINISHED -> "Navigation finished"
            TAB_SHOWN -> "Tab shown"
            TAB_HIDDEN -> "Tab hidden"
            else -> navigationEvent.toString()
        }
        callback(navigationEvent)
    }
}
