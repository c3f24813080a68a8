/*
 * deserialize walks the array in order, wrapping each element's parsed AdaptiveCard in a
 * PMAdaptiveCard. It never throws: a null input gives an empty result, and a failure ends with the
 * cards collected so far. pmLog is resolved by Koin only when the first failure is logged.
 */
package com.dalredor.android.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalredor.android.common.PMLog
import com.dalredor.android.model.PMAdaptiveCard
import com.dalredor.android.model.PMAdaptiveCards
import io.adaptivecards.objectmodel.AdaptiveCard
import java.lang.reflect.Type
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Turns a JSON array into PMAdaptiveCards, parsing each element as an Adaptive Card with schema
 * version 1.1.
 */
class PMAdaptiveCardsDeserializer : JsonDeserializer<PMAdaptiveCards>, KoinComponent {

    private val pmLog: PMLog by inject()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PMAdaptiveCards {
        val list = mutableListOf<PMAdaptiveCard>()
        // Null json yields an empty collection rather than an error.
        if (json != null) {
            // Cards parsed before a failure are kept
            try {
                json.asJsonArray.forEach {
                    list.add(
                        PMAdaptiveCard(
                            AdaptiveCard.DeserializeFromString(it.toString(), "1.1").GetAdaptiveCard()
                        )
                    )
                }
            } catch (e: Exception) {
                // A non-array json or a bad card is logged, not thrown; if the third of five cards
                // fails, two cards are returned.
                pmLog.e(e)
            }
        }
        // An empty result still passes PMAdaptiveCards.isValid, so a fully failed parse is not
        // reported as invalid here.
        return PMAdaptiveCards(list)
    }
}
