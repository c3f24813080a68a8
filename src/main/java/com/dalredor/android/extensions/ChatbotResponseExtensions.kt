/*
 * Turns a chatbot JSON response into a list of adaptive cards. A message card built from a
 * non-blank text field comes first, followed by one card for each attachment's content object.
 * JSON errors are caught at each level, so missing or malformed parts give fewer cards rather than
 * a failure. A string that is not a JSON object gives an empty list. PMLog is fetched from Koin at
 * each point where it is used.
 */
package com.dalredor.android.extensions

import com.dalredor.android.common.PMLog
import com.dalredor.android.helper.makeCard
import com.dalredor.android.model.CardType
import com.dalredor.android.model.PMAdaptiveCard
import com.dalredor.android.model.PMAdaptiveCards
import io.adaptivecards.objectmodel.AdaptiveCard
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

@Throws(IOException::class)
fun String.deserializeToAdaptiveCards(): PMAdaptiveCards {
    val adaptiveCards = arrayListOf<PMAdaptiveCard>()
    try {
        val jsonResponse = JSONObject(this)
        getMessageCard(jsonResponse)?.let { adaptiveCards.add(it) }
        getAdaptiveCards(jsonResponse).takeIf { it.isNotEmpty() }?.let { adaptiveCards.addAll(it) }
    } catch (e: JSONException) {
    }

    return PMAdaptiveCards(adaptiveCards)
}

private fun getMessageCard(jsonResponse: JSONObject): PMAdaptiveCard? {
    var messageCard: PMAdaptiveCard? = null
    try {
        // getString throws JSONException when the text key is missing; that is caught, and the
        // result stays null.
        messageCard = makeMessageCard(jsonResponse.getString(CHATBOT_RESPONSE_TEXT))
    } catch (e: JSONException) {

    } catch (e: IOException) {
        // An IOException from building the card is logged, and no message card is added.
        KoinJavaComponent.inject<PMLog>(PMLog::class.java).value.e(e)
    }

    return messageCard
}

@Throws(IOException::class)
private fun makeMessageCard(message: String?): PMAdaptiveCard? {
    // Null, empty or whitespace-only text gives no card.
    return message?.takeIf { it.isNotBlank() }
            ?.let {
                PMAdaptiveCard(makeCard(it, CardType.MESSAGE_CARD_TYPE))
            }
}

@Throws(IOException::class)
private fun getAdaptiveCards(jsonResponse: JSONObject): List<PMAdaptiveCard> {
    val adaptiveCards = arrayListOf<PMAdaptiveCard>()
    try {
        // A missing attachments array gives an empty list. Because the catch sits outside the
        // loop, an error on one item stops the loop but keeps earlier cards. For example, with
        // three attachments where the second lacks content, only the first card is returned.
        val attachments: JSONArray = jsonResponse.getJSONArray(CHATBOT_RESPONSE_ATTACHMENT_NODE)
        for (i in 0 until attachments.length()) {
            val itemJson = attachments.getJSONObject(i)
            val adaptiveCardJson = itemJson.getJSONObject(CHATBOT_RESPONSE_CONTENT_NODE).toString()
            KoinJavaComponent.inject<PMLog>(PMLog::class.java).value.d("Adaptive Cards: " + adaptiveCardJson)
            // Only JSONException is caught in this function, so an IOException declared here
            // passes up through deserializeToAdaptiveCards to its caller.
            val card = AdaptiveCard.DeserializeFromString(adaptiveCardJson, "1.1").GetAdaptiveCard()
            adaptiveCards.add(PMAdaptiveCard(card))
        }
    } catch (e: JSONException) {

    }

    return adaptiveCards
}

private const val CHATBOT_RESPONSE_ATTACHMENT_NODE = "attachments"

private const val CHATBOT_RESPONSE_CONTENT_NODE = "content"

private const val CHATBOT_RESPONSE_TEXT = "text"
