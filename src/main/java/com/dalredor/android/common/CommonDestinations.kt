package com.dalredor.android.common

/**
 * Shared string keys for the confirm and pop-back-stack destinations.
 */
object CommonDestinations {
    const val CONFIRM = "confirm"
    const val POP_BACK_STACK = "pop_back_stack"
}
