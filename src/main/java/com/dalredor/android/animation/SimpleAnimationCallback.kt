/*
 * Adapts a Kotlin lambda to Animation.AnimationListener, invoking it only when the animation ends
 * and ignoring start and repeat events.
 */
package com.dalredor.android.animation

import android.view.animation.Animation

class SimpleAnimationCallback(private val callback: (() -> Unit)) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        callback()
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
