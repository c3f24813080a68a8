/*
 * Shared behaviour for nurse-line tiles. The view model comes from the activity's
 * ViewModelProvider; its status decides visibility, and on SUCCESS its title is handed to the
 * subclass through setNurseLineTitle. Subclasses must inflate a child in their init so onViewAdded
 * assigns the view model before start() or attachment. setupListener records an analytics event,
 * then requests a phone call to the view model's number.
 */
package com.dalredor.android.screens.dashboard.findcare_tab

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.dalredor.android.common.DalredorCustomView
import com.dalredor.android.common.DalredorDialer
import com.dalredor.android.common.Status
import com.dalredor.virtual_care.R
import com.dalredor.virtual_care.VirtualCareAnalyticsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class NurseLineBaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DalredorCustomView, KoinComponent {

    private lateinit var viewModel: NurseLineTileViewModel
    private val activity: FragmentActivity = context as FragmentActivity

    abstract fun setNurseLineTitle(nurselineTitle: String)

    /**
     * Runs when a subclass inflates its layout; without a child, start() and onAttachedToWindow
     * would hit an uninitialized lateinit.
     */
    override fun onViewAdded(view: View) {
        super.onViewAdded(view)
        viewModel = ViewModelProvider(activity).get(NurseLineTileViewModel::class.java)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupLiveData(activity)
    }

    override fun start() {
        viewModel.fetch()
    }

    override fun errorState() {
        visibility = View.GONE
    }

    private fun setupLiveData(owner: LifecycleOwner) {
        viewModel.status.observe(owner) { status ->
            if (status == Status.SUCCESS) {
                setNurseLineTitle(viewModel.title)
                visibility = VISIBLE
            } else {
                visibility = GONE
            }
        }
    }

    protected fun setupListener() {
        // The analytics event is recorded before the dial request, whatever the dialer then does.
        inject<VirtualCareAnalyticsProvider>().value.nurseLinePhoneDial()
        DalredorDialer(activity as Activity).doPhoneCall(
            activity.getString(R.string.phone_dial_rationale),
            viewModel.phoneNumber
        )
    }

}
