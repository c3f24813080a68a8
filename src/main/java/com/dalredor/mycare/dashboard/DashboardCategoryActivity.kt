/*
 * Provides the dashboard entry screen. It puts its body into the base shell and hides the shell
 * toolbar. When created, it checks that Google Play services are available and finishes if the
 * problem cannot be resolved. On every onStart it copies the selected plan's HMO flag and brand
 * LOB into the user session, then starts the greeting, nurse line and dispatch health tile views.
 * Other screens open it through the companion startActivity, which passes through the base
 * scene-transition launcher.
 */
package com.dalredor.mycare.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.UserSession
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.mycare.R
import com.dalredor.mycare.common.AbstractCommonVirtualCareActivity
import com.dalredor.mycare.databinding.ActivityDashboardCategoryBinding
import org.koin.core.component.inject

class DashboardCategoryActivity : AbstractCommonVirtualCareActivity() {

    private val userSession: UserSession by inject()
    private lateinit var binding : ActivityDashboardCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the 220 ms fade replaces the slide transition that
        // the base class assigned. The later assignment wins.
        fadeInTransition()

        val root = setContentLayout(R.layout.activity_dashboard_category)
        // The base class gives the inflated stub view the id inflated_layout_id, so the lookup
        // returns the root of this screen's layout.
        binding = ActivityDashboardCategoryBinding.bind(root.findViewById(R.id.inflated_layout_id))

        setToolBarVisibility(View.GONE)
        checkPlayServices()
    }

    private fun fadeInTransition() {
        val fade = Fade(Fade.IN)
        fade.duration = 220
        window.enterTransition = fade
        window.allowEnterTransitionOverlap = true
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the session keeps up with whichever plan is selected when the
        // screen comes back to the foreground.
        setupPlanUtil()

        binding.dispatchHealthTileView.start()
        binding.nurseLineView.start()
        binding.greetingView.start()
    }

    private fun setupPlanUtil() {
        val selectedPlan = DalredorRepository.getInstance().memberInfoResource().selectedPlan
        userSession.updateHMO(selectedPlan.isHmo)
        userSession.updateBrandLob(selectedPlan.getBrandLobEnum())
    }

    private fun checkPlayServices() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
        // If the problem is user-resolvable, the user is prompted to install or update Play
        // services. Otherwise the failure is logged and the screen closes.
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.makeGooglePlayServicesAvailable(this)!!
            } else {
                val logger: PMLog by inject()
                logger.e(RuntimeException("Google Play Services unavailable."))

                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            AbstractCommonVirtualCareActivity.startActivity(
                context,
                Intent(
                    context, DashboardCategoryActivity::class.java
                )
            )
        }
    }
}
