/*
 * Shows a list of virtual care categories and switches the screen between loading, error, empty
 * and content states. Data comes from an activity-scoped view model. Its status and category
 * LiveData drive a CategoryAdapter and the visibility of the list and a shared loading/error
 * panel. The view is set up and observed in onViewCreated, which starts in the loading state, and
 * onStart requests a fetch.
 */
package com.dalredor.virtual_care

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalredor.android.common.AbstractDalredorFragment
import com.dalredor.android.common.Status
import com.dalredor.android.common.extensions.viewBinding
import com.dalredor.virtual_care.databinding.FragmentVirtualCareCategoryBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VirtualCareCategoryFragment : AbstractDalredorFragment(), KoinComponent {

    /**
     * Scoped to the host activity, so the same view model instance and its last data outlive this
     * fragment's view and can be shared with other fragments of that activity.
     */
    private val viewModel: VirtualCareCategoryViewModel by activityViewModels()
    private val binding by viewBinding { FragmentVirtualCareCategoryBinding.bind(it) }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setLayoutResId(R.layout.fragment_virtual_care_category)
        super.onCreateView(inflater, container, savedInstanceState)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        showLoading()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so returning to the screen triggers a new fetch
        // even when categories are already loaded.
        viewModel.fetch()
    }

    private fun initViews() {
        val categoryList = binding.virtualCareCategoryList

        categoryList.layoutManager = LinearLayoutManager(categoryList.context)

        val listAdapter = CategoryAdapter(categoryList.context)
        categoryList.adapter = listAdapter

        setupLiveData(listAdapter)

        // Resolved through Koin when first accessed, and the screen event is logged once for each
        // view creation.
        val analyticsProvider: VirtualCareAnalyticsProvider by inject()

        analyticsProvider.virtualCareCategoryScreen()
    }

    private fun setupLiveData(listAdapter: CategoryAdapter) {
        // Bound to viewLifecycleOwner so the observers are dropped when the view is destroyed and
        // are not stacked again when it is recreated.
        viewModel.status.observe(viewLifecycleOwner) {
            when (it) {
                Status.LOADING, Status.UNSET -> showLoading()
                Status.ERROR, Status.IRRECOVERABLE_ERROR -> showError()
                // Reads the adapter's current categories, so the empty check relies on the
                // categories update having reached the adapter before SUCCESS is observed.
                Status.SUCCESS ->
                    if (listAdapter.categories.isEmpty()) showEmptyState() else showContent()
            }
        }

        viewModel.categories.observe(viewLifecycleOwner) {
            listAdapter.categories = it
        }
    }

    /**
     * Each show method sets all five visibilities, so the states stay mutually exclusive no matter
     * which state came before.
     */
    private fun showLoading() {
        binding.virtualCareCategoryList.visibility = View.GONE
        binding.controlLoadingError.errorLayout.visibility = View.VISIBLE
        binding.controlLoadingError.errorControlLayout.visibility = View.GONE
        binding.controlLoadingError.progressBar.visibility = View.VISIBLE
        binding.controlLoadingError.emptyStateLayout.visibility = View.GONE
    }


    private fun showError() {
        binding.virtualCareCategoryList.visibility = View.GONE
        binding.controlLoadingError.errorLayout.visibility = View.VISIBLE
        binding.controlLoadingError.errorControlLayout.visibility = View.VISIBLE
        binding.controlLoadingError.progressBar.visibility = View.GONE
        binding.controlLoadingError.emptyStateLayout.visibility = View.GONE

        // Tapping anywhere on the error panel retries by calling fetch, which is expected to move
        // status back to LOADING.
        binding.controlLoadingError.errorLayout.setOnClickListener { viewModel.fetch() }
    }

    private fun showEmptyState() {
        binding.virtualCareCategoryList.visibility = View.GONE
        binding.controlLoadingError.errorLayout.visibility = View.VISIBLE
        binding.controlLoadingError.errorControlLayout.visibility = View.GONE
        binding.controlLoadingError.progressBar.visibility = View.GONE
        binding.controlLoadingError.emptyStateLayout.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.virtualCareCategoryList.visibility = View.VISIBLE
        binding.controlLoadingError.errorLayout.visibility = View.GONE
        binding.controlLoadingError.errorControlLayout.visibility = View.GONE
        binding.controlLoadingError.progressBar.visibility = View.GONE
        binding.controlLoadingError.emptyStateLayout.visibility = View.GONE
    }
}
