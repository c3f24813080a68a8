/*
 * Feeds a fixed list of OnBoardingItem values to a RecyclerView such as the onboarding ViewPager2.
 * Each page inflates onboarding_item_container, and the holder copies one item's image resource,
 * title and description into its views.
 */
package com.dalredor.mycare.onBoarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalredor.mycare.R

class OnBoardingItemsAdapter(private val onBoardingItems: List<OnBoardingItem>) :
    RecyclerView.Adapter<OnBoardingItemsAdapter.OnboardingItemViewHolder>() {

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingItemViewHolder {
        return OnboardingItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.onboarding_item_container,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OnboardingItemViewHolder, position: Int) {
        holder.bind(onBoardingItems[position])
    }

    override fun getItemCount(): Int {
        return onBoardingItems.size
    }

    /**
     * Looks up its three child views once at construction, so bind only assigns values when the
     * holder is reused for another position.
     */
    inner class OnboardingItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val imageOnboarding: ImageView = view.findViewById(R.id.onboarding_iv)
        private val title: TextView = view.findViewById(R.id.title_tv)
        private val description: TextView = view.findViewById(R.id.description_tv)

        fun bind(onBoardingItem: OnBoardingItem) {
            imageOnboarding.setImageResource(onBoardingItem.onboardingImage)
            title.text = onBoardingItem.title
            description.text = onBoardingItem.description
        }
    }
}
