/*
 * Sets up the application process: starts Koin with the app's modules, attaches a process-wide
 * lifecycle observer, starts the Dynatrace agent with user opt-in and crash reporting, and
 * prepares text to speech. On termination it stops Koin. Koin must be running before pmLog is
 * first read, because inject resolves lazily.
 */
package com.dalredor.mycare

import android.app.Application

import androidx.lifecycle.ProcessLifecycleOwner

import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.conf.DynatraceConfigurationBuilder
import com.dynatrace.android.callback.Callback
import com.dalredor.android.AppLifecycleObserver
import com.dalredor.android.common.AccessibilityHelper
import com.dalredor.android.common.PMLog

import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class MyCareApplication : Application(), KoinComponent {
    private val pmLog: PMLog by inject()
    private val appLifecycleObserver = AppLifecycleObserver(this)

    override fun onCreate() {
        Callback.onCreate(this)
        super.onCreate()
        startKoin {
            androidContext(this@MyCareApplication)
            modules(mycareModules)
        }

        // Through ProcessLifecycleOwner, the observer gets foreground and background events for
        // the whole app rather than for one activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        Dynatrace.startup(
                this,
                DynatraceConfigurationBuilder(
                        "YOUR_DYNATRACE_APP_ID",
                        "https://beacon.example/mbeacon"
                )
                        .withUserOptIn(true)
                        .withCrashReporting(true)
                        .buildConfiguration())

        pmLog.d("APPLICATION onCreate")
        AccessibilityHelper.setUpTTS(applicationContext)
    }

    override fun onTerminate() {
        super.onTerminate()
        stopKoin()
        // pmLog was already resolved in onCreate, so this log still works after stopKoin.
        pmLog.d("APPLICATION onTerminate")
    }
}
