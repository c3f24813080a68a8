/*
 * Inflates the disclaimer layout into this frame and, when the XML supplies disclaimerText, shows
 * that text in the layout's text view.
 */
package com.dalredor.android.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalredor.android.common_ui.R
import com.dalredor.android.common_ui.databinding.ViewDisclaimerBinding

class DisclaimerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    private var disclaimer: String? = ""
    /**
     * Declared before the init block, so the binding already exists when init writes the text.
     */
    private val binding=ViewDisclaimerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.DisclaimerView, 0, 0)
        disclaimer = attributeArray.getString(R.styleable.DisclaimerView_disclaimerText)
        // When the attribute is absent, the layout's own text is left in place.
        if(disclaimer!=null)
            binding.disclaimerText.setText(disclaimer)
        attributeArray.recycle()
    }
}
