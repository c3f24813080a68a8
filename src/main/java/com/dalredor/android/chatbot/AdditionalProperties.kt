package com.dalredor.android.chatbot

/**
 * Maps a JSON object, stored in the AdaptiveCard object model, to this class
 * in order to retrieve the various `additionalProperties` that determine styling to apply to
 * different card elements
 */
data class AdditionalProperties(val style: String?, val buttonStyle: String?)
