package com.dalredor.android.chatbot

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalredor.android.model.CardType
import io.adaptivecards.objectmodel.AdaptiveCard
import io.adaptivecards.objectmodel.HostConfig

/**
 * Inflates one of three item layouts chosen by CardType. On every bind it renders the AdaptiveCard
 * with PMAdaptiveCardRenderer and places the result in the layout's container view.
 */
class ChatbotViewHolder(parent: ViewGroup, cardType: CardType) :
  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(getLayoutResource(cardType), parent, false)
  ) {

  private val viewHolderContainer = itemView.findViewById<ViewGroup>(R.id.chatbot_viewholder_container)

  internal fun setData(card: AdaptiveCard, config: HostConfig, cardAction: AdaptiveCardAction) {
    // The cast fails unless the list was inflated in a FragmentActivity context, which the
    // renderer needs for its fragment manager.
    val activity: FragmentActivity = itemView.context as FragmentActivity

    val cardView = PMAdaptiveCardRenderer.instance
      .render(activity, activity.supportFragmentManager, card, cardAction, config)
    // Recycled holders still hold the previous card's view, so the container is emptied before the
    // new one is added.
    viewHolderContainer.removeAllViews()
    viewHolderContainer.addView(cardView.view)
  }

  companion object {

    @LayoutRes
    private fun getLayoutResource(cardType: CardType): Int {
      // The when covers every CardType, so adding a constant breaks compilation until it gets a
      // layout here.
      return when (cardType) {
        CardType.MESSAGE_CARD_TYPE -> R.layout.item_chatbot_message_card
        CardType.SUBMISSION_CARD_TYPE -> R.layout.item_chatbot_submission_card
        CardType.ADAPTIVE_CARD_TYPE -> R.layout.item_chatbot_adaptive_card
      }
    }
  }
}
