/*
 * Exposes the HostConfig that renderers use for adaptive card styling.
 */
package com.dalredor.android.chatbot

import io.adaptivecards.objectmodel.HostConfig

interface AdaptiveCardWrapperInterface {
    val hostConfig: HostConfig
}
