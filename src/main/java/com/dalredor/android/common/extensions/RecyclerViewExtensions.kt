/*
 * Scrolls a RecyclerView to an item, either jumping there or animating with a smooth scroller
 * whose vertical snap and speed the caller sets; null or NO_POSITION indexes are ignored.
 */
package com.dalredor.android.common.extensions

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

@JvmOverloads
fun RecyclerView.snapToPosition(index: Int?, snapPosition: Int = LinearSmoothScroller.SNAP_TO_START) {
    if (index == null || index == RecyclerView.NO_POSITION) return
    // NO_POSITION as the snap pins the item at offset zero, and only under a LinearLayoutManager.
    if (snapPosition == RecyclerView.NO_POSITION) {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    } else {
        scrollToPosition(index)
    }
}

fun RecyclerView.smoothSnapToPosition(index: Int?,
                                      snapPosition: Int = LinearSmoothScroller.SNAP_TO_START,
                                      scrollSpeedMultiplier: Float = 0.5f) {
    if (index == null || index == RecyclerView.NO_POSITION) return
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = snapPosition

        // Time per pixel is divided by the multiplier, so at 160 dpi and 0.5 it is 25/160/0.5 =
        // 0.3125 ms, which is half the default speed.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
            25f / displayMetrics.densityDpi / scrollSpeedMultiplier
    }
    smoothScroller.targetPosition = index
    layoutManager?.startSmoothScroll(smoothScroller)
}
