/*
 * Provides a reusable tile view that inflates its own layout and fills an icon and two texts from
 * XML attributes. All four constructors chain down to the four-argument one, which does the
 * inflating and binding. The attributes are read from a TypedArray that is recycled once all three
 * values have been read.
 */
package com.dalredor.android

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalredor.android.more_tab.R
import com.dalredor.android.more_tab.databinding.TileSendFeedbackBinding

class SendFeedbackTile : ConstraintLayout {

    /**
     * The shorter constructors pass null attributes and 0 for defStyleAttr and defStyleRes,
     * meaning no style defaults.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            this(context, attributeSet, defStyleAttr, 0)

    constructor(
            context: Context,
            attributeSet: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {

        // attachToRoot is true, so the inflated tile views become children of this layout.
        val binding = TileSendFeedbackBinding.inflate(LayoutInflater.from(context), this, true)
        // Both style arguments are 0 here, so the constructor's defStyleAttr and defStyleRes play
        // no part in resolving these attributes.
        val obtainStyledAttrs =
                context.obtainStyledAttributes(
                        attributeSet,
                        R.styleable.SendFeedbackTile,
                        0,
                        0
                )

        // A missing tileSrc yields 0, which makes setImageResource hide the icon.
        val src = obtainStyledAttrs.getResourceId(R.styleable.SendFeedbackTile_tileSrc, 0)
        setImageResource(src, binding.icon)

        // The tileHeading value fills tileContent. When the attribute is missing, the layout's own
        // text stays.
        var title = obtainStyledAttrs.getString(R.styleable.SendFeedbackTile_tileHeading)
        title?.let {
            binding.tileContent.text = it
        }

        // The tileLink value fills tileHeader, and a missing attribute leaves that text unchanged.
        var linkText = obtainStyledAttrs.getString(R.styleable.SendFeedbackTile_tileLink)
        linkText?.let {
            binding.tileHeader.text = it
        }

        // The TypedArray must not be read after recycle, so every value is read before this call.
        obtainStyledAttrs.recycle()
    }


    // Hides the icon when no image resource is set.
    private fun setImageResource(res: Int, icon: ImageView) {
        if (res == 0) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageResource(res)
        }
    }
}
