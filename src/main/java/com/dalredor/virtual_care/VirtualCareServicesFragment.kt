/*
 * Shows virtual care services as a list grouped under sub category headers. Once the view exists,
 * the fragment installs a RecyclerView adapter and observes the services of the activity-scoped
 * view model. Each emission is sorted by sub type, gets a header model before each run of equal
 * sub types, and goes to the adapter along with the current category. onStart asks the view model
 * to fetch again. The adapter picks one of two row layouts per item, and its view holder adds
 * coloured bullet chips and an arrow to a service row's ConstraintLayout in code, then removes
 * them on the next bind.
 */
package com.dalredor.virtual_care

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalredor.android.common.AbstractDalredorFragment
import com.dalredor.android.common.BuildCheck
import com.dalredor.android.common.extensions.viewBinding
import com.dalredor.android.model.VirtualCareCategory
import com.dalredor.virtual_care.databinding.FragmentVirtualCareServicesBinding
import com.dalredor.virtual_care.databinding.ItemVirtualCareServiceBinding
import com.dalredor.virtual_care.databinding.ItemVirtualCareServiceSubCategoryBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VirtualCareServicesFragment : AbstractDalredorFragment() {
    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on, so both
     * methods must agree on them.
     */
    companion object {
        private const val TYPE_SUB_CATEGORY = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Scoped to the host activity, so the services and category are shared with anything else that
     * uses this view model in the same activity.
     */
    val viewModel: VirtualCareServicesViewModel by activityViewModels()

    private val binding by viewBinding(FragmentVirtualCareServicesBinding::bind)

    private val isMyCareBuild: Boolean = inject<BuildCheck>().value.isMyCareBuild()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout id is set before the base onCreateView runs, and the base class's rootView is
        // what gets returned.
        setLayoutResId(R.layout.fragment_virtual_care_services)

        super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen requests the services again, and the
        // results reach the list through the observer set up in setupLiveData.
        viewModel.fetch()
    }

    private fun initViews() {
        with(binding.virtualCareServiceList) {
            layoutManager = LinearLayoutManager(context)
            // The observer is attached while the adapter is being built, so every emission from
            // then on goes to this adapter instance.
            adapter = MyCareServiceItemAdapter().also {
                setupLiveData(it)
            }
        }
        // Sends the screen event once per view creation, using the category value at that moment.
        inject<VirtualCareAnalyticsProvider>().value.virtualCareServiceScreen(
            viewModel.category.value
        )
    }

    private fun setupLiveData(adapter: MyCareServiceItemAdapter) {
        // Bound to viewLifecycleOwner, so the observer stops when the fragment's view is destroyed
        // and is added again the next time the view is created.
        return viewModel.services.observe(viewLifecycleOwner) { dataMap ->
            var previousSubCategory = ""
            val newDataMap = arrayListOf<VirtualCareServicesDataModel>()
            // A sub category header is inserted before each group of services sharing a sub type
            dataMap.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.subType }).forEach {
                if (previousSubCategory != it.subType) {
                    // A sub type with no matching case in getSubCategoryObject throws here, inside
                    // the observer.
                    newDataMap.add(getSubCategoryObject(it.subType))
                    previousSubCategory = it.subType
                }
                newDataMap.add(it)
            }
            // The whole list is replaced on each emission, and the view model's category is passed
            // along with it.
            adapter.setData(newDataMap, viewModel.category)
            // Every time data arrives, the list is given new params with full parent width and
            // height that wraps its content.
            binding.virtualCareServiceList.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Maps a sub type string, matched exactly and case-sensitively, to its title and subtitle
     * string resources; any other value throws IllegalArgumentException.
     */
    private fun getSubCategoryObject(subType: String): VirtualCareServicesDataModel.SubCategory {
        return when (subType) {
            "Primary care" -> VirtualCareServicesDataModel.SubCategory(
                R.string.primary_care_title,
                R.string.primary_care_sub_title
            )

            "Mental health" -> VirtualCareServicesDataModel.SubCategory(
                R.string.mental_health_title,
                R.string.mental_health_sub_title
            )

            "Substance use" -> VirtualCareServicesDataModel.SubCategory(
                R.string.substance_use_title,
                R.string.substance_use_sub_title
            )

            "Diabetes management" -> VirtualCareServicesDataModel.SubCategory(
                R.string.diabetes_management_title,
                R.string.diabetes_management_sub_title
            )

            "Physical therapy" -> VirtualCareServicesDataModel.SubCategory(
                R.string.physical_therapy_title,
                R.string.physical_therapy_sub_title
            )

            else -> throw IllegalArgumentException("Invalid sub category")
        }
    }

    /**
     * Holds a flat list that mixes headers and services and reads its analytics and launcher
     * dependencies from Koin.
     */
    class MyCareServiceItemAdapter :
        RecyclerView.Adapter<MyCareServiceItemAdapter.ServiceItemViewHolder>(), KoinComponent {
        private val analyticsProvider: VirtualCareAnalyticsProvider by inject()
        private val virtualCareServiceLauncher: VirtualCareLauncher by inject()
        /**
         * Only set by setData, so setData must run before any view holder is created or bound.
         */
        private lateinit var category: VirtualCareCategory

        private var services: List<VirtualCareServicesDataModel> = emptyList()

        /**
         * An unknown view type throws, so only the two ids from getItemViewType are valid here.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
            val binding: ViewBinding = when (viewType) {
                TYPE_SUB_CATEGORY -> ItemVirtualCareServiceSubCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                TYPE_ITEM -> ItemVirtualCareServiceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                else -> throw IllegalArgumentException("Invalid view type")
            }

            // The holder keeps the category it was created with, so a holder created before a
            // later setData still reports the earlier category.
            return ServiceItemViewHolder(binding, analyticsProvider, category, virtualCareServiceLauncher)
        }

        override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
            holder.bind(services[position])
            val item = services[position]
            if (item is VirtualCareServicesDataModel.VirtualCareServiceViewState) {
                // Fires on every bind of a service row, including rebinds as rows scroll back into
                // view, while header rows send nothing.
                analyticsProvider.virtualCareServiceLoaded(category.value, item.name)
            }
        }

        override fun getItemCount(): Int = services.size

        override fun getItemViewType(position: Int): Int {
            val item = services[position]

            return (if (item is VirtualCareServicesDataModel.SubCategory) TYPE_SUB_CATEGORY
            else TYPE_ITEM)
        }

        fun setData(
            services: List<VirtualCareServicesDataModel>, category: VirtualCareCategory
        ) {
            this.services = services
            this.category = category
            // Tells the list that every row may have changed.
            notifyDataSetChanged()
        }

        class ServiceItemViewHolder(
            private val binding: ViewBinding,
            private val analyticsProvider: VirtualCareAnalyticsProvider,
            private val category: VirtualCareCategory,
            private val virtualCareLauncher: VirtualCareLauncher
        ) :
            RecyclerView.ViewHolder(binding.root), KoinComponent {
            /**
             * Views this holder added to the row in code, kept so that the next bind can remove
             * them before adding new ones.
             */
            private val addedViews = mutableListOf<View>()

            fun bind(
                service: VirtualCareServicesDataModel
            ) {
                // The casts depend on the view type: headers were inflated with the sub category
                // binding and services with the service binding.
                when (service) {
                    is VirtualCareServicesDataModel.SubCategory -> bindSubCategory(
                        service,
                        binding as ItemVirtualCareServiceSubCategoryBinding
                    )

                    is VirtualCareServicesDataModel.VirtualCareServiceViewState -> bindItem(
                        service,
                        binding as ItemVirtualCareServiceBinding
                    )
                }
            }

            private fun bindSubCategory(
                item: VirtualCareServicesDataModel.SubCategory,
                subCategoryBinding: ItemVirtualCareServiceSubCategoryBinding
            ) {
                val context = itemView.context
                subCategoryBinding.tvTitle.text = context.getString(item.subCategoryTitle)
                subCategoryBinding.tvTitle.visibility = View.VISIBLE
                subCategoryBinding.vDividerLine.visibility = View.VISIBLE
                subCategoryBinding.tvSubTitle.text = context.getString(item.subCategoryDescription)
                subCategoryBinding.tvSubTitle.visibility = View.VISIBLE
            }

            private fun bindItem(
                item: VirtualCareServicesDataModel.VirtualCareServiceViewState,
                itemBinding: ItemVirtualCareServiceBinding
            ) {
                val context = itemView.context
                itemBinding.virtualCareServiceTitle.text = item.name
                // The link text is filled in even though the link, the static arrow and the bullet
                // points header are all hidden just below.
                itemBinding.virtualCareServiceDescription.text = context.getString(item.description)
                itemBinding.virtualCareServiceLink.text = context.getString(item.linkText)
                itemBinding.virtualCareServiceArrow.visibility = View.GONE
                itemBinding.virtualCareServiceLink.visibility = View.GONE
                // The bullet points view stays in the layout while GONE, because createColoredText
                // still anchors the chips to it.
                itemBinding.virtualCareServiceBulletPoints.visibility = View.GONE

                // colorsList must be non-null and have at least one entry per bullet point, since
                // createColoredText reads colors[index] for each one.
                val actualSelectionText = context.resources.getStringArray(item.bulletPoints)
                val actualColorsList = item.colorsList!!
                createColoredText(
                    itemBinding = itemBinding,
                    context = context,
                    bulletPoints = actualSelectionText,
                    colors = actualColorsList
                )

                // A click on any part of the row runs the launcher: MYCARE opens that app, and WEB
                // or APP opens the string resource in item.link.
                itemView.setOnClickListener {
                    when (item.linkType) {
                        LinkType.MYCARE -> virtualCareLauncher.launchMyCareApp(it.context)
                        LinkType.WEB, LinkType.APP ->
                            virtualCareLauncher.launchLink(
                                it.context,
                                it.context.getString(item.link)
                            )
                    }
                    // The click event is reported after every launch, whatever the link type.
                    analyticsProvider.virtualCareServiceClicked(
                        category.value,
                        item.name
                    )
                }
            }

            private fun createColoredText(
                itemBinding: ItemVirtualCareServiceBinding,
                context: Context,
                bulletPoints: Array<String>,
                colors: List<Int>
            ) {
                // Read only when index is above zero, by which time the previous pass of the loop
                // has set it.
                lateinit var previousTextView: TextView

                // A recycled holder still has the chips and arrow from its last bind, so they are
                // removed first to stop them piling up.
                addedViews.forEach { itemBinding.clItemVirtualCareService.removeView(it) }
                addedViews.clear()

                // Example: for three bullet points A, B and C, A starts at leftGuide, B starts 32
                // after A's end, and C starts 32 after B's end, all sitting on the row's bottom.
                bulletPoints.forEachIndexed { index, bulletPoint ->
                    val textView = TextView(
                        context,
                        null,
                        0,
                        R.style.colored_text
                    ).apply {
                        text = bulletPoint
                        // A fresh id is needed because ConstraintSet connects views by id.
                        id = ViewCompat.generateViewId()
                        // The background from R.style.colored_text is tinted with the colour at
                        // the same index as the bullet point, using SRC_ATOP.
                        background.colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                context.getColor(
                                    colors[index]
                                ),
                                BlendModeCompat.SRC_ATOP
                            )
                    }
                    itemBinding.clItemVirtualCareService.addView(textView)
                    addedViews.add(textView)

                    // Cloned again on each pass so the set includes the view that was just added,
                    // then applied before the next chip is added.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(itemBinding.clItemVirtualCareService)
                    if (index == 0)
                        constraintSet.connect(
                            textView.id,
                            ConstraintSet.START,
                            itemBinding.leftGuide.id,
                            ConstraintSet.START,
                            0
                        )
                    else
                        constraintSet.connect(
                            textView.id,
                            ConstraintSet.START,
                            previousTextView.id,
                            ConstraintSet.END,
                            32
                        )
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.BOTTOM,
                        itemBinding.clItemVirtualCareService.id,
                        ConstraintSet.BOTTOM,
                        0
                    )
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.TOP,
                        itemBinding.virtualCareServiceBulletPoints.id,
                        ConstraintSet.BOTTOM,
                        0
                    )

                    // Each pass moves the bullet points view's bottom anchor to the newest chip,
                    // so after the loop it points at the last chip.
                    constraintSet.connect(
                        itemBinding.virtualCareServiceBulletPoints.id,
                        ConstraintSet.BOTTOM,
                        textView.id,
                        ConstraintSet.TOP,
                        0
                    )
                    constraintSet.applyTo(itemBinding.clItemVirtualCareService)
                    previousTextView = textView
                }
                // The arrow is added after the chips even when there are no bullet points.
                createArrowImage(itemBinding, context)
            }

            private fun createArrowImage(
                itemBinding: ItemVirtualCareServiceBinding,
                context: Context
            ) {
                // A new arrow is made on every bind; it is tracked in addedViews so the next
                // createColoredText removes it.
                val arrowImage = ImageView(context).apply {
                    id = ViewCompat.generateViewId()
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_chevron_right
                        )
                    )
                }

                itemBinding.clItemVirtualCareService.addView(arrowImage)
                addedViews.add(arrowImage)
                val constraintSet = ConstraintSet()
                constraintSet.clone(itemBinding.clItemVirtualCareService)
                // Top and bottom are both tied to the row, which centres the arrow vertically, and
                // its end lines up with rightGuide.
                constraintSet.connect(
                    arrowImage.id,
                    ConstraintSet.TOP,
                    itemBinding.clItemVirtualCareService.id,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.connect(
                    arrowImage.id,
                    ConstraintSet.BOTTOM,
                    itemBinding.clItemVirtualCareService.id,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    arrowImage.id,
                    ConstraintSet.END,
                    itemBinding.rightGuide.id,
                    ConstraintSet.END,
                    0
                )
                constraintSet.applyTo(itemBinding.clItemVirtualCareService)
            }
        }
    }
}
