/*
 * Base Activity for Compose screens that logs each lifecycle callback through an injected PMLog
 * and opens a Dynatrace action named after the concrete class on creation. Subclasses that
 * override these callbacks must call super for the logging to happen.
 */
package com.dalredor.android.ui.layouts.common

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.dynatrace.android.agent.Dynatrace
import com.dalredor.android.common.PMLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractComposeDalredorFragment : ComponentActivity(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, which is the logStuff call in onCreate.
     */
    private val pmLog: PMLog by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Dynatrace.enterAction(javaClass.simpleName)
        logStuff("onCreate(Fragment)")
    }

    override fun onStart() {
        super.onStart()
        logStuff("onStart")
    }

    override fun onResume() {
        super.onResume()
        logStuff("onResume")
    }

    override fun onPause() {
        super.onPause()
        logStuff("OnPauseFragment")
    }

    override fun onStop() {
        super.onStop()
        logStuff("onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        logStuff("onDestroy")
    }

    private fun logStuff(detail: String) {
        pmLog.d("%s -> %s", PMLog.formatClassName(this), detail)
    }

}
