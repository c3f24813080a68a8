/*
 * Shows a tappable tile that opens the configured dispatch-health web page, and hides or shows
 * itself depending on the list its view model publishes. The view model is taken from the hosting
 * activity's ViewModelProvider, so every view asking for the same class in that activity gets the
 * same instance. It is assigned in onViewAdded, which runs when init inflates the layout into this
 * frame. On attach the click listener is set and the list is observed; start() triggers the fetch
 * and errorState() hides the tile.
 */
package com.dalredor.android.screens.dashboard.findcare_tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dalredor.android.common.Navigator
import com.dalredor.android.common.DalredorCustomView
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.virtual_care.databinding.DispatchHealthBinding
import org.koin.core.component.KoinComponent

class DispatchHealthTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DalredorCustomView, KoinComponent {

    private val binding: DispatchHealthBinding
    private lateinit var viewModel: DispatchHealthTileViewModel
    /**
     * Must stay declared above the init block: initializers run in order, and inflation in init
     * calls onViewAdded, which reads this. A context that is not a FragmentActivity throws
     * ClassCastException here.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    init {
        binding = DispatchHealthBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // The provider returns the same instance on every call, so repeated child additions keep
        // one view model.
        viewModel = ViewModelProvider(activity).get(DispatchHealthTileViewModel::class.java)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupOnClickAction()
        observeLiveData()
    }

    override fun start() {
        viewModel.fetch()
    }

    override fun errorState() {
        visibility = View.GONE
    }

    private fun setupOnClickAction() {
        binding.dispatchHealthContainer.setOnClickListener {
            Navigator.openWebPage(
                context,
                DalredorRepository.getInstance().configResource().configuration?.dispatchHealthUrl
            )
        }
    }

    private fun observeLiveData() {
        // The observer is tied to the activity lifecycle, not to this view's attachment.
        viewModel.dispatchHealthLiveData.observe(activity) { dispatchHealthList ->
            if (dispatchHealthList.isNullOrEmpty()) {
                errorState()
            } else {
                visibility = View.VISIBLE
            }
        }
    }
}
