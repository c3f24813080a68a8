package com.dalredor.android.common

import androidx.test.espresso.idling.CountingIdlingResource
import java.util.concurrent.atomic.AtomicReference

private const val TAG = "UriIdlingResource"

/** Factory to turn on and off idling resource instances. */
object IdlingResourceManager {

    /**
     * Null while disabled. The begin and end calls then do nothing, so app code can call them
     * without checking for a test run.
     */
    private val networkIdlingResource = AtomicReference<UriIdlingResource?>()

    private val animationIdlingResource = AtomicReference<CountingIdlingResource?>()

    //region Network
    fun enableNetworkIdlingResource(port: Int): UriIdlingResource {
        val resource = UriIdlingResource(
                port,
                "network",
                100
        )
        // This replaces any earlier resource without carrying over its pending count. Only the
        // returned instance receives later begin and end calls.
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

    /**
     * Pair every end with a begin on the same resource. CountingIdlingResource throws when its
     * counter drops below zero.
     */
    fun endAnimation() {
        animationIdlingResource.get()?.decrement()
    }
    //endregion
}
