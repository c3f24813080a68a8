/*
 * Renders the action buttons of adaptive cards through a single shared instance. The look of each
 * button comes from JSON in the action's additional properties. renderButton builds the button
 * with getButton, adds it to the container and returns it. getButton chooses the button class and
 * theme attribute, and getLayoutParams sets width, margin and weight from the same style string
 * and the host config.
 */
package com.dalredor.android.chatbot

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalredor.android.common.extensions.addRipple
import com.dalredor.android.common.helper.getStyleResId

import io.adaptivecards.objectmodel.ActionAlignment
import io.adaptivecards.objectmodel.ActionsOrientation
import io.adaptivecards.objectmodel.BaseActionElement
import io.adaptivecards.objectmodel.HostConfig
import io.adaptivecards.renderer.RenderedAdaptiveCard
import io.adaptivecards.renderer.Util
import io.adaptivecards.renderer.action.ActionElementRenderer

import java.util.Locale

class PMActionElementRenderer private constructor() : ActionElementRenderer() {


    companion object {
        val instance: PMActionElementRenderer = PMActionElementRenderer()
        const val BUTTON_STYLE_PRIMARY_WRAPPED_WIDTH = "PRIMARY_WRAPPED"
        const val BUTTON_STYLE_PRIMARY_FULL_WIDTH = "PRIMARY_FULL"
        const val BUTTON_STYLE_SECONDARY_FULL_WIDTH = "SECONDARY_FULL"
    }

    override fun renderButton(
        context: Context,
        viewGroup: ViewGroup,
        baseActionElement: BaseActionElement,
        hostConfig: HostConfig,
        renderedCard: RenderedAdaptiveCard
    ): Button {
        val button = getButton(baseActionElement, context, hostConfig)
        viewGroup.addView(button)
        return button
    }

    private fun getButton(
        baseActionElement: BaseActionElement,
        renderContext: Context,
        hostConfig: HostConfig
    ): Button {
        // Malformed JSON is caught and handled like missing properties, which gives the default
        // primary button.
        val additionalProperties = try {
            Gson().fromJson(
                baseActionElement.GetAdditionalProperties().string,
                AdditionalProperties::class.java
            )
        } catch (e: JsonSyntaxException) {
            null
        }

        // There are three cases. With no properties, the button is a primary material button. With
        // properties but no buttonStyle, it is a plain Button themed by the style resource that
        // getStyleResId returns, with 0 passed as the default. With a buttonStyle, the name is
        // mapped without regard to case, so "primary_wrapped" gives the primary attribute and an
        // unknown name such as "link" gives the secondary one.
        val button = if(additionalProperties == null){
            MaterialButton(renderContext, null, R.attr.materialButtonStyle)
        } else if(additionalProperties.buttonStyle == null){
            Button(renderContext, null, 0, additionalProperties.style.getStyleResId(0))
        } else {
            val buttonAttrId = when(additionalProperties.buttonStyle?.uppercase(Locale.ROOT)){
                BUTTON_STYLE_PRIMARY_FULL_WIDTH, BUTTON_STYLE_PRIMARY_WRAPPED_WIDTH -> {
                     R.attr.materialButtonStyle
                }
                BUTTON_STYLE_SECONDARY_FULL_WIDTH -> {
                    R.attr.materialButtonSecondaryStyle
                }
                else -> {
                    R.attr.materialButtonSecondaryStyle
                }
            }

            MaterialButton(renderContext, null, buttonAttrId)
        }

        // The raw style is passed on, and getLayoutParams upper-cases it itself.
        button.layoutParams = getLayoutParams(hostConfig, renderContext, additionalProperties?.buttonStyle)

        button.text = baseActionElement.GetTitle()

        // This keeps the card's title in its own casing instead of the platform's default
        // capitals.
        button.isAllCaps = false
        // Only the branch with properties but no buttonStyle creates a plain Button, so only those
        // buttons get the chevron, minimum height and ripple.
        if(button !is MaterialButton) {
            // plain buttons get a chevron, a minimum height and a ripple
            button.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_chevron_right,0)
            button.minHeight = button.resources.getDimensionPixelOffset(R.dimen.span_48)
            button.gravity = Gravity.CENTER_VERTICAL
            button.addRipple()
        }

        return button
    }

    private fun getLayoutParams(
        hostConfig: HostConfig,
        renderContext: Context, buttonsStyle: String?
    ): LinearLayout.LayoutParams {

        // A null style (no properties, or no buttonStyle) and both FULL styles give a match-parent
        // width. PRIMARY_WRAPPED and unknown names give wrap-content. Height is always
        // match-parent.
        val buttonParams = when(buttonsStyle?.uppercase(Locale.ROOT)){
            null, BUTTON_STYLE_PRIMARY_FULL_WIDTH, BUTTON_STYLE_SECONDARY_FULL_WIDTH  -> {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            else -> {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }

        if (hostConfig.actions.actionsOrientation == ActionsOrientation.Horizontal) {
            // Spacing is added as a right margin only when the actions are laid out in a row. The
            // host config's value is converted from dp to pixels.
            buttonParams.rightMargin = Util.dpToPixels(renderContext, hostConfig.actions.buttonSpacing)
        }

        // If the actions should stretch, make the layout weight = 1 for all buttons
        if (hostConfig.actions.actionAlignment === ActionAlignment.Stretch) {
            // Equal weights split the row's free space evenly between all the buttons.
            buttonParams.weight = 1.0f
        }

        return buttonParams
    }
}
