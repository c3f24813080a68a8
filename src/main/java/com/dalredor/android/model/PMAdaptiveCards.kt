/*
 * Wraps parsed Adaptive Cards; valid only when every card reports itself valid.
 */
package com.dalredor.android.model

class PMAdaptiveCards(val adaptiveCards: List<PMAdaptiveCard>) : ModelValidator {
    /**
     * An empty list passes, since all() is true with no elements.
     */
    override fun isValid(): Boolean = adaptiveCards.all { it.isValid() }
}
