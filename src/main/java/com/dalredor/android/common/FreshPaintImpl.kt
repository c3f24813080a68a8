/*
 * Wraps a Freshpaint analytics client: the constructor builds one with automatic lifecycle events,
 * automatic screen views and verbose logging, and registers it as the library's singleton. Screen
 * events, action events and flushes are each started in a new coroutine scope, the two event calls
 * on the IO dispatcher, so callers return without waiting for the send.
 */
package com.dalredor.android.common

import android.content.Context
import io.freshpaint.android.Freshpaint
import io.freshpaint.android.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreshPaintImpl(context: Context,
                     freshPaintEnvironmentId: String){
    private val freshpaint: Freshpaint

    init {
        freshpaint = Freshpaint.Builder(context, freshPaintEnvironmentId)
            .trackApplicationLifecycleEvents() // Enable this to record certain application events automatically!
            .recordScreenViews() // Enable this to record screen views automatically!
            .logLevel(Freshpaint.LogLevel.VERBOSE)
            .build()

        // Set the initialized instance as a globally accessible instance.
        Freshpaint.setSingletonInstance(freshpaint)

    }


    fun logScreenEvent(screen: String, properties: Properties) {
        // Each call gets its own scope with a new Job, so cancelling or failing one send does not
        // cancel others.
        val scope = CoroutineScope(Job())
        scope.launch {
          withContext(Dispatchers.IO) { launch{
            freshpaint.screen(screen, properties)
         }
        }
        }
    }
    fun logActionEvent(screen: String, properties: Properties) {
        val scope = CoroutineScope(Job())
        scope.launch {
            withContext(Dispatchers.IO) { launch{
                freshpaint.track(screen, properties)
            }
            }
        }
    }
    fun flush(){
        val scope = CoroutineScope(Job())
        scope.launch{
        // Unlike the logging methods, this is not moved to IO; a scope with no dispatcher runs it
        // on Dispatchers.Default.
        freshpaint.flush()
    }

    }


}
