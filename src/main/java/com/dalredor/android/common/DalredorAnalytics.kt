/*
 * Both event methods log the name through PMLog at debug level, then pass it to FreshPaintImpl
 * with a Properties built by properties. Koin resolves the two injected collaborators lazily, on
 * the first event.
 */
package com.dalredor.android.common

import io.freshpaint.android.Properties
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sends screen and action events to Freshpaint. Attributes come as key/value pairs (enum keys and
 * values are sent through toString); every event also names the app, its version and environment.
 */
class DalredorAnalytics(
    private val appName: String,
    private val version: String,
    private val environment: String
) : KoinComponent {

    private val freshPaint: FreshPaintImpl by inject()
    private val pmLog: PMLog by inject()

    fun actionEvent(event: Any, vararg attributes: Any?) {
        pmLog.d("action event: %s", event)
        freshPaint.logActionEvent(event.toString(), properties(attributes))
    }

    fun screenEvent(screen: Any, vararg attributes: Any?) {
        pmLog.d("screen event: %s", screen)
        freshPaint.logScreenEvent(screen.toString(), properties(attributes))
    }

    private fun properties(attributes: Array<out Any?>) = Properties().apply {
        put("appName", appName)
        put("appVersion", version)
        put("environment", environment)
        // Attributes pair up in order: ("source", "home", "tab") gives source=home, and the
        // unpaired trailing "tab" is dropped by the size filter. A null value is put as null, and
        // a null key becomes the string "null".
        attributes.toList().chunked(2).filter { it.size == 2 }.forEach { (key, value) ->
            put(key.toString(), value?.toString())
        }
    }
}
