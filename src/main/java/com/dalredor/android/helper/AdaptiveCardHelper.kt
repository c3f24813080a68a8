/*
 * Builds a card holding the message as fallback text, labelled with the card type's name, then
 * turns on wrapping for its body text blocks and sets medium text size when the type is
 * MESSAGE_CARD_TYPE.
 */
package com.dalredor.android.helper

import com.dalredor.android.model.CardType
import io.adaptivecards.objectmodel.AdaptiveCard
import io.adaptivecards.objectmodel.BaseCardElementVector
import io.adaptivecards.objectmodel.TextBlock
import io.adaptivecards.objectmodel.TextSize
import java.io.IOException

@Throws(IOException::class)
fun makeCard(message: String, cardType: CardType): AdaptiveCard {
    val card: AdaptiveCard = AdaptiveCard.MakeFallbackTextCard(message, "", cardType.name)

    // A blank message skips this loop, so the fallback card comes back without wrapping or size
    // changes.
    if (message.isNotBlank()) {
        val bodyElements: BaseCardElementVector = card.GetBody()
        val size: Long = bodyElements.size().toLong()
        for (i in 0 until size) {
            val textBlock: TextBlock? = TextBlock.dynamic_cast(bodyElements[i.toInt()])
            textBlock!!.SetWrap(true)
            if (cardType == CardType.MESSAGE_CARD_TYPE) {
                textBlock.SetTextSize(TextSize.Medium)
            }
        }
    }
    return card
}
