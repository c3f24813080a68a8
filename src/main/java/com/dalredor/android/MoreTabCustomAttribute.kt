/*
 * These are analytics attribute keys and values, and toString returns the human-readable text
 * rather than the constant name.
 */
package com.dalredor.android

enum class MoreTabCustomAttribute(val value: String) {

    CALL_TYPE("call_type"),
    CALL_CUSTOMER_SERVICE("Customer Service"),
    CALL_DALREDOR_CUSTOMER_SERVICE("Example Health Customer Service"),
    CALL_TECHNICAL_HELP("Technical Help"),
    CALL_TTY("TTY");

    override fun toString(): String {
        return value
    }
}
