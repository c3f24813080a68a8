@file:JvmName("AdaptiveCardUtilKt")

package com.dalredor.android.chatbot

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalredor.android.common.helper.getStyleResId
import io.adaptivecards.objectmodel.BaseCardElement

/**
 * Retrieves Style resources by getting the `style` additional
 * property from the object model of the card element.
 */
fun BaseCardElement.getStyle(): Int {
    // A JSON syntax error in the additional properties falls back to the unset style instead of
    // failing rendering.
    return try {
        // A null parse result or a missing style passes null to getStyleResId, which receives
        // UNSET_STYLE_RES_ID as its fallback.
        Gson().fromJson(GetAdditionalProperties().string, AdditionalProperties::class.java)?.style.getStyleResId(UNSET_STYLE_RES_ID)
    } catch (ignore: JsonSyntaxException) {
        UNSET_STYLE_RES_ID
    }
}

/**
 * Default style resource ID for style that were not set by [getStyle]
 */
const val UNSET_STYLE_RES_ID = 0

/**
 * @return `true` if style resource was not set
 */
fun Int.isUnset(): Boolean {
    // Only zero counts as unset, so any nonzero resource ID counts as set.
    return this.isSet().not()
}

/**
 * @return `true` if style resource was set
 */
fun Int.isSet(): Boolean {
    return this != UNSET_STYLE_RES_ID
}
