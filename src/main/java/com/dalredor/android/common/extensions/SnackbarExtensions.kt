/*
 * Adds dimension-resource margins to a Snackbar's view, on top of its existing CoordinatorLayout
 * margins, and returns the Snackbar for chaining.
 */
package com.dalredor.android.common.extensions

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.dalredor.android.common_ui.R

fun Snackbar.addMargins(left: Int = R.dimen.span_2,
                        top: Int = R.dimen.span_0,
                        right: Int = R.dimen.span_2,
                        bottom: Int = R.dimen.span_2): Snackbar {
    view.apply {
        // Assumes the view sits in a CoordinatorLayout; any other layout params make this cast
        // throw.
        with(layoutParams as CoordinatorLayout.LayoutParams) {
            setMargins(leftMargin + resources.getDimensionPixelOffset(left),
                topMargin + resources.getDimensionPixelOffset(top),
                rightMargin + resources.getDimensionPixelOffset(right),
                bottomMargin + resources.getDimensionPixelOffset(bottom))
            // Reassigning the params applies the new margins to the view.
            layoutParams = this
        }
    }
    return this
}
