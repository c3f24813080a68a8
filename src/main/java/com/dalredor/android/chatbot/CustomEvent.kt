/*
 * Custom event labels; toString returns the label itself rather than the enum constant name.
 */
package com.dalredor.android.chatbot

enum class CustomEvent(val value: String) {
    CHATBOT("Chatbot"),
    EXPRESS_HELP("Express Help"),
    DALREDOR_LISTENS_SURVEY_CLOSE("Survey Closed");

    override fun toString(): String {
        return value
    }
}
