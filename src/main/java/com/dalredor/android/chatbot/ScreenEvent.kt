/*
 * Screen event names whose toString gives the display text instead of the constant name.
 */
package com.dalredor.android.chatbot

enum class ScreenEvent(val value: String) {
    MESSAGE_OF_DAY("Message of The Day"),
    DALREDOR_LISTENS_SURVEY("Survey Launched"),
    PREMREA_LISTENS_ERROR("Survey Launch Error");

    override fun toString(): String {
        return value
    }
}
