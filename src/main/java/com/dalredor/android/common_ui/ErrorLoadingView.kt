/*
 * A FrameLayout that inflates control_loading_error into itself as its child on construction.
 * @JvmOverloads generates Java constructor overloads for the default arguments.
 */
package com.dalredor.android.common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class ErrorLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyle, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.control_loading_error, this, true)
    }
}
