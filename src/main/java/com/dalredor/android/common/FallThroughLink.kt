package com.dalredor.android.common

/**
 * Chain link with no criteria: evaluate always runs its terminate action.
 */
class FallThroughLink(private val terminateAction: SimpleCallbackInterface):ChainInterface {
    override fun evaluate() {
        terminateAction.onCallback()
    }
}
