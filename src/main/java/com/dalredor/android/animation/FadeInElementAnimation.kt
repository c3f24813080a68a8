/*
 * Fades a view in from transparent to opaque by writing the view's alpha directly each frame.
 */
package com.dalredor.android.animation

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation

class FadeInElementAnimation(private val view: View, duration: Float) : AbstractAnimation() {

    init {
        // The view becomes visible but fully transparent at construction, before the animation
        // ever starts.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        fillAfter = true
        setDuration(duration.toLong())
        interpolator = DecelerateInterpolator()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        view.alpha = interpolatedTime
    }
}
