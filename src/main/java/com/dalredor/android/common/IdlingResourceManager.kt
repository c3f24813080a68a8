/*
 * Gives Espresso tests idling resources for network and animation work that can be switched on and
 * off. While a resource is enabled, app code reports the start and end of each load or animation
 * through the manager, and Espresso waits until the resource is idle. Each resource sits in an
 * AtomicReference, so the begin and end calls do nothing while it is disabled. UriIdlingResource
 * counts in-flight requests to one port and turns idle only after a delay posted on the main
 * looper.
 */
package com.dalredor.android.common

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.test.espresso.IdlingResource
import androidx.test.espresso.idling.CountingIdlingResource
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

private const val TAG = "UriIdlingResource"

/** Factory to turn on and off idling resource instances. */
object IdlingResourceManager {

    private val networkIdlingResource = AtomicReference<UriIdlingResource?>()

    private val animationIdlingResource = AtomicReference<CountingIdlingResource?>()

    //region Network
    fun enableNetworkIdlingResource(port: Int): UriIdlingResource {
        // Enabling again replaces any earlier resource, and loads begun on the old one are not
        // carried over.
        val resource = UriIdlingResource(
                port,
                "network",
                100
        )
        networkIdlingResource.set(resource)
        return resource
    }

    fun disableNetworkIdlingResource() {
        networkIdlingResource.set(null)
    }

    fun beginNetworkLoad(port: Int) {
        networkIdlingResource.get()?.beginLoad(port)
    }

    fun endNetworkLoad(port: Int) {
        networkIdlingResource.get()?.endLoad(port)
    }
    //endregion

    //region Animation
    fun enableAnimationIdlingResource(): CountingIdlingResource {
        val resource = CountingIdlingResource("animation")
        animationIdlingResource.set(resource)
        return resource
    }

    fun disableAnimationIdlingResource() {
        animationIdlingResource.set(null)
    }

    fun beginAnimation() {
        animationIdlingResource.get()?.increment()
    }

    fun endAnimation() {
        animationIdlingResource.get()?.decrement()
    }
    //endregion
}

/**
 * Busy while requests to [port] are in flight and for [timeoutMs] after the last one ends, so a
 * follow-up request can start before the test moves on. Loads on other ports are ignored.
 */
class UriIdlingResource(private val port: Int, private val resourceName: String, private val timeoutMs: Long) :
    IdlingResource {

    private val loads = AtomicInteger()
    private val handler = Handler(Looper.getMainLooper())
    @Volatile
    private var idle = true
    @Volatile
    private var callback: IdlingResource.ResourceCallback? = null
    private val goIdle = Runnable {
        idle = true
        Log.d(TAG, "$resourceName is idle")
        callback?.onTransitionToIdle()
    }

    override fun getName(): String = resourceName

    override fun isIdleNow(): Boolean = idle

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.callback = callback
    }

    fun beginLoad(port: Int) {
        if (port != this.port) return
        // Cancelling the pending goIdle stops a request that starts within the delay from letting
        // the resource report idle while it runs.
        handler.removeCallbacks(goIdle)
        idle = false
        loads.incrementAndGet()
    }

    fun endLoad(port: Int) {
        if (port != this.port) return
        // Only the drop to zero schedules the idle transition; for example, two begins then two
        // ends post goIdle once, 100 ms later for a resource made by the manager.
        if (loads.decrementAndGet() == 0) handler.postDelayed(goIdle, timeoutMs)
    }
}
