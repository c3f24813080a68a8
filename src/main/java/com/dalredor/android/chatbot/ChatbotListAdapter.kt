/*
 * Adapts the view model's shownCards list to a RecyclerView, so the list's contents live in the
 * view model and not in the adapter. add appends a batch only once. replace swaps a single card,
 * and clear empties the list. Each card's view type is the CardType ordinal named by its speak
 * text, and onCreateViewHolder turns that ordinal back into a CardType.
 */
package com.dalredor.android.chatbot

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalredor.android.model.CardType
import com.dalredor.android.model.PMAdaptiveCard
import com.dalredor.android.model.PMAdaptiveCards
import io.adaptivecards.objectmodel.AdaptiveCard

class ChatbotListAdapter(private val viewModel: ChatbotViewModel) : RecyclerView.Adapter<ChatbotViewHolder>() {

  private val hostConfig = viewModel.hostConfig
  private val adaptiveCardAction = AdaptiveCardAction(viewModel) // this is actually some callback fun
  private val adaptiveCards = viewModel.shownCards

  /**
   * The speak text must equal a CardType constant name exactly; any other value falls back to
   * ADAPTIVE_CARD_TYPE.
   */
  private val AdaptiveCard.cardTypeValue: Int
    get() = try {
      CardType.valueOf(GetSpeak()).ordinal
    } catch (ex: IllegalArgumentException) {
      CardType.ADAPTIVE_CARD_TYPE.ordinal
    }

  private fun getCardType(i: Int) = CardType.values()[i]

  fun add(cards: PMAdaptiveCards?) {
    // A reference check skips a batch that is already shown, for example when LiveData redelivers
    // the same resource to a recreated view; a null batch is still recorded but adds nothing.
    if (cards === viewModel.lastShownBatch) return
    viewModel.lastShownBatch = cards
    cards?.let { pmCards ->
      pmCards.adaptiveCards?.let { pmCard ->
        val start = adaptiveCards.size
        pmCard.forEach {
          adaptiveCards.add(it.adaptiveCard)
        }
        // With 3 cards already present and 2 added, the start is index 3.
        notifyItemRangeInserted(start, pmCard.size)
      }
    }
  }

  fun replace(cards: Pair<PMAdaptiveCard, PMAdaptiveCard>?) {
    // indexOf compares with equals and gives -1 when the old card is absent or the pair or its
    // first card is null.
    val index = adaptiveCards.indexOf(cards?.first?.adaptiveCard)
    val replacementCard = cards?.second?.adaptiveCard
    if (index != INVALID_INDEX && replacementCard != null) {
      adaptiveCards[index] = replacementCard
      notifyItemChanged(index)
    }
  }

  fun clear() {
    adaptiveCards.clear()
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, cardTypeValue: Int): ChatbotViewHolder {
    return ChatbotViewHolder(parent, getCardType(cardTypeValue))
  }

  override fun onBindViewHolder(chatbotViewHolder: ChatbotViewHolder, position: Int) {
    chatbotViewHolder.setData(adaptiveCards[position], hostConfig, adaptiveCardAction)
  }

  override fun getItemCount(): Int {
    return adaptiveCards.size
  }

  override fun getItemViewType(position: Int): Int {
    return adaptiveCards[position].cardTypeValue
  }

  companion object {
    private const val INVALID_INDEX = -1
  }
}
