/*
 * Renders a text block card element into a TextView and applies its line limits and layout height.
 * Only when no style resource is set does it take font, size, color and alignment from the host
 * config. render calls the private setters in turn, and the weight map feeds setTextFormat. The
 * view is tagged with its card element, added to the given view group and returned; a shared
 * instance lives in the companion object.
 */
package com.dalredor.android.chatbot

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import io.adaptivecards.objectmodel.BaseCardElement
import io.adaptivecards.objectmodel.ContainerStyle
import io.adaptivecards.objectmodel.ForegroundColor
import io.adaptivecards.objectmodel.HeightType
import io.adaptivecards.objectmodel.HorizontalAlignment
import io.adaptivecards.objectmodel.HostConfig
import io.adaptivecards.objectmodel.TextBlock
import io.adaptivecards.objectmodel.TextSize
import io.adaptivecards.objectmodel.TextWeight
import io.adaptivecards.renderer.BaseCardElementRenderer
import io.adaptivecards.renderer.RenderedAdaptiveCard
import io.adaptivecards.renderer.actionhandler.ICardActionHandler
import io.adaptivecards.renderer.readonly.TextBlockRenderer

/**
 * Takes provided Text Block and turns into style, colored read-only text view
 */
open class PMTextBlockRenderer: TextBlockRenderer() {

    /**
     * Covers exactly three weights. The non-null assertion in setTextFormat throws for any weight
     * not listed here.
     */
    private val textWeightMap = hashMapOf(
            TextWeight.Default to Typeface.NORMAL,
            TextWeight.Bolder to Typeface.BOLD,
            TextWeight.Lighter to Typeface.ITALIC
    )

    override fun render(renderedCard: RenderedAdaptiveCard, context: Context, fragmentManager: FragmentManager, viewGroup: ViewGroup, baseCardElement: BaseCardElement, cardActionHandler: ICardActionHandler, hostConfig: HostConfig, containerStyle: ContainerStyle): View {
        val textBlock = TextBlock.dynamic_cast(baseCardElement)
                ?: throw InternalError("Unable to convert BaseCardElement to TextBlock object model.")

        val styleId = textBlock.getStyle()
        // The style id is passed as the default style resource. When it is set, it governs the
        // look, and the host-config branch below is skipped.
        val textView = TextView(context, null, 0, styleId)
        textView.tag = baseCardElement
        textView.text = textBlock.GetText()

        textView.ellipsize = TextUtils.TruncateAt.END
        val maxLines = textBlock.GetMaxLines().toInt()
        // Worked cases: wrap on with 3 max lines gives 3; wrap off gives 1 whatever the limit;
        // wrap on with 0 max lines gives Int.MAX_VALUE, which means no limit. Text cut off by the
        // limit is ellipsized at the end.
        val maxLinesForTextView = if (maxLines > 0 && textBlock.GetWrap())
            maxLines
        else
            if (!textBlock.GetWrap())
                1
            else
                Int.MAX_VALUE

        textView.maxLines = maxLinesForTextView
        textView.setHorizontallyScrolling(false)

        if (styleId.isUnset()) {
            val fontFamily = hostConfig.fontFamily
            val textWeight = textBlock.GetTextWeight()
            setTextFormat(textView, fontFamily, textWeight)
            val textSize = textBlock.GetTextSize()
            setTextSize(textView, textSize, hostConfig)
            val color = textBlock.GetTextColor()
            setTextColor(
                    textView, color, hostConfig,
                    textBlock.GetIsSubtle(), containerStyle
            )
            val textAlignment = textBlock.GetHorizontalAlignment()
            setTextAlignment(textView, textAlignment)
        }

        // Works on viewGroup before addView below, so whatever it contributes to the parent comes
        // ahead of this text view.
        setSpacingAndSeparator(
                context, viewGroup, textBlock.GetSpacing(),
                textBlock.GetSeparator(), hostConfig, true
        )

        // Stretch fills the parent and, with weight 1, shares leftover space when the parent is a
        // LinearLayout. Any other height wraps the text vertically.
        textView.layoutParams = if (textBlock.GetHeight() === HeightType.Stretch)
            LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1.0f
            )
        else
            LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )

        viewGroup.addView(textView)

        return textView
    }

    /**
     * Each size reads its matching host-config font size, and the TextView setter treats the float
     * as scaled pixels. Any size outside these five throws IllegalArgumentException.
     */
    private fun setTextSize(textView: TextView, textSize: TextSize, hostConfig: HostConfig) {
        val fontSizesConfig = hostConfig.fontSizes
        when (textSize) {
            TextSize.ExtraLarge -> {
                textView.textSize = fontSizesConfig.extraLargeFontSize.toFloat()
                return
            }
            TextSize.Large -> {
                textView.textSize = fontSizesConfig.largeFontSize.toFloat()
                return
            }
            TextSize.Medium -> {
                textView.textSize = fontSizesConfig.mediumFontSize.toFloat()
                return
            }
            TextSize.Default -> {
                textView.textSize = fontSizesConfig.defaultFontSize.toFloat()
                return
            }
            TextSize.Small -> {
                textView.textSize = fontSizesConfig.smallFontSize.toFloat()
                return
            }
            else -> throw IllegalArgumentException("Unknown text size: $textSize")
        }
    }

    /**
     * Left and Right map to START and END, so they follow the layout direction and swap in
     * right-to-left layouts. Unlisted alignments throw.
     */
    private fun setTextAlignment(textView: TextView, textAlignment: HorizontalAlignment) {
        when (textAlignment) {
            HorizontalAlignment.Center -> {
                textView.gravity = Gravity.CENTER
                return
            }
            HorizontalAlignment.Right -> {
                textView.gravity = Gravity.END
                return
            }
            HorizontalAlignment.Left -> {
                textView.gravity = Gravity.START
                return
            }
            else -> throw IllegalArgumentException("Invalid text alignment: $textAlignment")
        }
    }

    private fun setTextFormat(textView: TextView, textFamily: String, textWeight: TextWeight) {
        // The family is created with normal style first, and the weight's style is then applied
        // through setTypeface.
        val typeface = Typeface.create(textFamily, Typeface.NORMAL)
        textView.setTypeface(typeface, textWeightMap[textWeight]!!)
    }

    /**
     * Only the Emphasis container uses the emphasis palette; every other container style falls
     * back to the default palette. isSubtle is passed through to the color lookup in both cases.
     */
    private fun setTextColor(textView: TextView, foregroundColor: ForegroundColor, hostConfig: HostConfig, isSubtle: Boolean, containerStyle: ContainerStyle) {

        if (containerStyle === ContainerStyle.Emphasis) {
            textView.setTextColor(BaseCardElementRenderer.getColor(
                    foregroundColor,
                    hostConfig.containerStyles.emphasisPalette.foregroundColors, isSubtle))
        } else {
            textView.setTextColor(BaseCardElementRenderer.getColor(
                    foregroundColor,
                    hostConfig.containerStyles.defaultPalette.foregroundColors, isSubtle))
        }
    }

    companion object {
        val instance = PMTextBlockRenderer()
    }
}
