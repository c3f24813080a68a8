/*
 * Moves a view vertically between two y positions with deceleration, setting the view's y directly
 * each frame.
 */
package com.dalredor.android.animation

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation

class TranslateYAnimation(private val view: View,
                          private val from: Float,
                          private val to: Float,
                          duration: Float) : AbstractAnimation() {

    init {
        fillAfter = true
        setDuration(duration.toLong())
        interpolator = DecelerateInterpolator()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // Linear blend after the decelerate curve: from 0 and to 200 at interpolatedTime 0.5 gives
        // y 100.
        val y = from + (to - from) * interpolatedTime
        view.y = y
    }
}
