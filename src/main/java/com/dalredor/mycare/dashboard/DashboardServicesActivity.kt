/*
 * Shows the services of one VirtualCareCategory, which arrives as an ordinal in the intent extra.
 * onCreate inflates the body into the base shell, turns the ordinal back into the enum, and sets
 * both titles and the view model's category. It then hides the shell toolbar in favour of a
 * collapsing app bar with a header image for that category. A scroll listener switches the app
 * bar's activated state and its title as the content moves past the toolbar, and the app bar's
 * navigation icon goes back. The companion startActivity writes the extra that onCreate reads, so
 * both sides depend on the same enum order.
 */
package com.dalredor.mycare.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.dalredor.android.common.ViewUtilities
import com.dalredor.android.model.VirtualCareCategory
import com.dalredor.mycare.R
import com.dalredor.mycare.common.AbstractCommonVirtualCareActivity
import com.dalredor.mycare.databinding.ActivityDashboardServicesBinding
import com.dalredor.virtual_care.VirtualCareServicesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardServicesActivity : AbstractCommonVirtualCareActivity() {

    val viewModel: VirtualCareServicesViewModel by viewModel()
    private lateinit var binding : ActivityDashboardServicesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = setContentLayout(R.layout.activity_dashboard_services)
        binding = ActivityDashboardServicesBinding.bind(root.findViewById(R.id.inflated_layout_id))

        // The ordinal indexes values(). A missing extra falls back to 0, which is the first
        // constant, and an out-of-range number throws ArrayIndexOutOfBoundsException.
        val category = VirtualCareCategory.values()[intent.getIntExtra(VIRTUAL_CARE_CATEGORY, 0)]

        // Sets the activity title, which is separate from the toolbar text set on the next line.
        title = (category.value)
        setToolBarTitle(category.value)
        viewModel.category = category

        val serviceRes = getServiceRes(category)

        setToolBarVisibility(View.GONE)
        setAppBarVisibility(View.VISIBLE)
        setServiceRes(serviceRes.title, serviceRes.imageRes)
        onAppBarScroll()
        onAppBarBackPress()
    }

    override fun onStart() {
        super.onStart()

        ViewUtilities.forceHideKeyboard(this)
    }

    private fun setAppBarVisibility(visibility: Int) {
        binding.appbar.visibility = visibility
    }

    @Suppress("SameParameterValue")
    private fun setServiceRes(title: String, imageRes: Int) {
        binding.toolbarLayout.title = title
        val drawable: Drawable? = ContextCompat.getDrawable(this, imageRes)
        binding.detailImage.setImageDrawable(drawable)
    }

    /**
     * Picks the collapsing header's title and image for each category. Categories not listed here
     * get the fixed "Title" text and the substance-use image.
     */
    private fun getServiceRes(category: VirtualCareCategory) : ServiceRes {
        return when (category) {
            VirtualCareCategory.SUBSTANCE_USE -> ServiceRes(category.value, R.drawable.ic_substance_use)
            VirtualCareCategory.PRIMARY_CARE -> ServiceRes(category.value, R.drawable.ic_primary_care)
            VirtualCareCategory.MENTAL_HEALTH -> ServiceRes(category.value, R.drawable.ic_mental_health_header)
            VirtualCareCategory.PHYSICAL_THERAPY -> ServiceRes(category.value, R.drawable.ic_health_management)
            else -> ServiceRes("Title", R.drawable.ic_substance_use)
        }
    }

    private fun onAppBarScroll() {
        // Held by the listener so it acts only when the state changes. For example, with a toolbar
        // 56 px high, scrolling 40 → 80 → 120 flips the app bar on once, at 80, and leaves it
        // alone at 120.
        var isShow = false

        // Activate the app bar and show its title once the content scrolls past the toolbar
        binding.servicesScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val res = scrollY > binding.toolbar.height

            if (isShow != res) {
                isShow = res

                binding.appbar.isActivated = isShow
                binding.toolbarLayout.isTitleEnabled = isShow
            }
        })
    }

    private fun onAppBarBackPress() {
        binding.toolbar.setNavigationOnClickListener {
            // A super call is not virtual, so this runs the parent class's back handling and skips
            // any onBackPressed override below it.
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The key for the category ordinal, written by startActivity and read in onCreate.
         */
        const val VIRTUAL_CARE_CATEGORY = "CATEGORY"

        @JvmStatic
        fun startActivity(context: Context, category: VirtualCareCategory) {
            AbstractCommonVirtualCareActivity.startActivity(context,
                Intent(context, DashboardServicesActivity::class.java)
                .putExtra(VIRTUAL_CARE_CATEGORY, category.ordinal))
        }
    }
}
