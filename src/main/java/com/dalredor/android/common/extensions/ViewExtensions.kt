/*
 * Two View helpers: one applies the theme's ripple background as the foreground, the other turns a
 * nullable flag into a visibility.
 */
package com.dalredor.android.common.extensions

import android.util.TypedValue
import android.view.View

fun View.addRipple(borderLess: Boolean = false) {
    val outValue = TypedValue()
    var resId =
            android.R.attr.selectableItemBackground
    if(borderLess)
        resId = android.R.attr.selectableItemBackgroundBorderless

    context.theme.resolveAttribute(resId, outValue, true)
    this.foreground = context.getDrawable(outValue.resourceId)
}

fun View.showOrHideView(flag: Boolean?) {
  this.let {
      // Null counts as false, so the view becomes GONE.
      it.visibility = if (flag == true) View.VISIBLE else View.GONE
  }
}
