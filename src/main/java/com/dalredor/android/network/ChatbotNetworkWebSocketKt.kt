@file:JvmName("ChatbotNetworkWebSocketKt")

package com.dalredor.android.network

/* Action to execute a scenario in Chatbot */
private const val CHATBOT_START_SCENARIO = "runscenario"

/* Action to send a message to Chatbot */
private const val CHATBOT_SEND_MESSAGE = "message"

/**
 * 1000 is the WebSocket normal closure status used by dispose.
 */
private const val NORMAL_CLOSURE_STATUS = 1000
