/*
 * Variant of HintEditText using another layout, keeping the hint on the inner field itself with
 * zero hint padding.
 */
package com.dalredor.android.customviews

import android.content.Context
import android.util.AttributeSet
import com.dalredor.android.common_ui.R

class HintEditTextUnlabeled : HintEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Called during base construction, before this class's constructor body runs.
     */
    override fun getLayoutResourceId(): Int {
        return R.layout.control_hint_edit_text
    }

    override fun getHint(): String {
        return editText.hint.toString()
    }

    /**
     * Unlike the base, this works without a TextInputLayout; it still mirrors the hint into the
     * tag.
     */
    override fun setHint(value: String?) {
        editText.setHint(value)
        editText.tag=value
    }

    override fun getHintPaddingPixels(context: Context): Int {
        return 0
    }
}
