/*
 * Shows or hides the dashboard's virtual care tile based on a VirtualCareTileViewModel. The view
 * model is scoped to the hosting FragmentActivity, so tiles in that activity share one instance.
 * The activity is also the lifecycle owner for status. start() begins the fetch. A SUCCESS status
 * shows the tile and reports an analytics event, and any other status hides it. Tapping the tile
 * opens the virtual care category screen through an injected launcher.
 */
package com.dalredor.android.screens.dashboard.findcare_tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.dalredor.android.common.DalredorCustomView
import com.dalredor.android.common.Status
import com.dalredor.virtual_care.VirtualCareAnalyticsProvider
import com.dalredor.virtual_care.VirtualCareLauncher
import com.dalredor.virtual_care.databinding.ControlDashboardVirtualCareBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VirtualCareTileView : FrameLayout, DalredorCustomView, KoinComponent {

    private lateinit var viewModel: VirtualCareTileViewModel
    /**
     * The view model scope and the LiveData owner both come from this field.
     */
    private var activityContext: FragmentActivity
    private lateinit var binding: ControlDashboardVirtualCareBinding

    constructor(context: Context) : super(context) {
        // A context that is not a FragmentActivity makes this cast throw ClassCastException.
        activityContext = context as FragmentActivity
        binding = ControlDashboardVirtualCareBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        activityContext = context as FragmentActivity
        binding = ControlDashboardVirtualCareBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Inflation with attach set to true adds the layout root as a child inside the
        // constructor, so viewModel is set before start() can use it.
        viewModel = ViewModelProvider(activityContext).get(VirtualCareTileViewModel::class.java)
        setupLiveData(activityContext)
        setOnClickListener {
            val virtualCareLauncher by inject<VirtualCareLauncher>()
            virtualCareLauncher.launchCategoryScreen(context)
        }
    }

    private fun setupLiveData(owner: LifecycleOwner) {
        viewModel.status.observe(owner, { status ->
            if (status == Status.SUCCESS) {
                visibility = View.VISIBLE
                // The analytics provider is resolved lazily from Koin on the first successful
                // status.
                val virtualCareAnalyticsProvider by inject<VirtualCareAnalyticsProvider>()
                virtualCareAnalyticsProvider.virtualCareLoaded()
            } else
                visibility = View.GONE
        })
    }

    /**
     * This depends on onViewAdded having already set the lateinit viewModel.
     */
    override fun start() {
        viewModel.fetch()
    }

    /**
     * Hides the tile directly and leaves the view model's status unchanged.
     */
    override fun errorState() {
        visibility = View.GONE
    }


}
