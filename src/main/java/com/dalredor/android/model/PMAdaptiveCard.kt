/*
 * Wraps an Adaptive Cards library card, and its validation always passes whatever the card holds.
 */
package com.dalredor.android.model

import io.adaptivecards.objectmodel.AdaptiveCard

class PMAdaptiveCard(val adaptiveCard: AdaptiveCard) : ModelValidator {
    override fun isValid(): Boolean = true
}
