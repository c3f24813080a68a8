/*
 * Shows virtual care categories as a RecyclerView list, one row per VirtualCareCategory. Assigning
 * categories redraws the list. Each bind takes the whole list plus the row position, fills in the
 * text, picks an icon and description by matching the category value against four fixed labels,
 * logs a load event and wires up the click. A click opens the services screen through a
 * Koin-provided VirtualCareLauncher and logs a click event through the shared analytics provider.
 */
package com.dalredor.virtual_care

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalredor.android.model.VirtualCareCategory
import com.dalredor.virtual_care.databinding.ItemVirtualCareCategoryBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CategoryAdapter(val context: Context) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>(), KoinComponent {
    /**
     * Resolved lazily from Koin and passed into every bind, so all rows share this one provider
     * instance.
     */
    private val analyticsProvider by inject<VirtualCareAnalyticsProvider>()
    var categories: List<VirtualCareCategory> = emptyList()
        set(value) {
            // Any assignment, even of an equal list, redraws every row, because
            // notifyDataSetChanged does no item diffing.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        return CategoryViewHolder(
            ItemVirtualCareCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            context
        )
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories, position, analyticsProvider)
    }

    override fun getItemCount() = categories.size

    internal class CategoryViewHolder(
        private val binding: ItemVirtualCareCategoryBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root), KoinComponent {

        /**
         * Compared by exact, case-sensitive equality with VirtualCareCategory.value; a value
         * matching none of these gets only its text set here.
         */
        companion object {
            private const val PRIMARY_CARE = "Primary care"
            private const val MENTAL_HEALTH = "Mental health"
            private const val HEALTH_MANAGEMENT = "Health management"
            private const val SUBSTANCE = "Substance use"
        }

        fun bind(
            categories: List<VirtualCareCategory>,
            position: Int,
            analyticsProvider: VirtualCareAnalyticsProvider
        ) {
            binding.categoryText.setText(categories[position].value)

            when (categories[position].value) {
                SUBSTANCE -> {
                    binding.categoryImage.setImageResource(R.drawable.ic_virtual_care_category_substance_use)
                    binding.categoryDescription.setText(context.getString(R.string.category_substance_use_description))
                }
                PRIMARY_CARE -> {
                    binding.categoryImage.setImageResource(R.drawable.ic_virtual_care_category_primary_care)
                    binding.categoryDescription.setText(context.getString(R.string.category_primarycare_description))
                }
                MENTAL_HEALTH -> {
                    binding.categoryImage.setImageResource(R.drawable.ic_virtual_care_category_mental_health)
                    binding.categoryDescription.setText(context.getString(R.string.category_mental_health_description))
                }
                HEALTH_MANAGEMENT -> {
                    binding.categoryImage.setImageResource(R.drawable.ic_virtual_care_category_health_management)
                    binding.categoryDescription.setText(context.getString(R.string.category_health_management_description))

                }
            }

            // Position is captured at bind time; the launcher is fetched from Koin when the click
            // runs. The click is then logged, so "Primary care" becomes "Virtual care: Primary
            // care".
            binding.root.setOnClickListener {
                val virtualCareLauncher: VirtualCareLauncher by inject()
                virtualCareLauncher.launchServicesScreen(it.context, categories[position])
                analyticsProvider.virtualCareCategoryClicked(categories[position].value)
            }
            // Runs on every bind, so a row rebound after scrolling back into view logs another
            // load event.
            analyticsProvider.virtualCareCategoryLoaded(categories[position].value)
        }
    }
}
