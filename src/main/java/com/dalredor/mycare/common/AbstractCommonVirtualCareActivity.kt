/*
 * Wraps every screen in a shared shell made of a toolbar with a title and back button, a divider,
 * a ViewStub for the screen body, and a security overlay. onCreate sets a slide enter transition,
 * calls the parent onCreate, and then inflates the shell. Subclasses must call super.onCreate
 * before setContentLayout, because the binding is assigned there. The overlay is shown in onStop
 * and hidden by onShowContentFlow. The companion starts these screens with a scene transition.
 */
package com.dalredor.mycare.common

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.view.View
import androidx.core.view.GravityCompat
import com.dalredor.android.common.BaseDalredorActivity
import com.dalredor.mycare.R
import com.dalredor.mycare.databinding.ActivityCommonVirtualcareBinding

@Suppress("SameParameterValue")
open class AbstractCommonVirtualCareActivity : BaseDalredorActivity() {

    private lateinit var binding : ActivityCommonVirtualcareBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The relative END edge is turned into an absolute edge for the current layout direction,
        // so the slide comes from the right in left-to-right layouts and from the left in
        // right-to-left ones. The window transition is assigned before super.onCreate adds any
        // content.
        slideTransition(GravityCompat.getAbsoluteGravity(GravityCompat.END, resources.configuration.layoutDirection))
        super.onCreate(savedInstanceState)
        binding = ActivityCommonVirtualcareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            // A super call is not virtual, so this runs the parent class's back handling and skips
            // any onBackPressed override in this class or its subclasses.
            super.onBackPressed()
        }
    }

    override fun onShowContentFlow() {
        binding.securityOverlay.visibility = View.GONE
    }

    private fun slideTransition(direction: Int) {
        val slide = Slide()
        slide.slideEdge = direction
        slide.duration = resources.getInteger(R.integer.activity_transition_duration).toLong()
        // Leaving out the system bar backgrounds keeps them still while the content slides in.
        slide.excludeTarget(android.R.id.statusBarBackground, true)
        slide.excludeTarget(android.R.id.navigationBarBackground, true)

        window.enterTransition = slide
    }

    /**
     * A ViewStub can inflate only once, so a second call fails. The inflated view gets the id
     * inflated_layout_id, which subclasses use to bind their own layouts.
     */
    fun setContentLayout(layoutId: Int) : View {
        val stub = binding.contentLayout
        stub.layoutResource = layoutId
        stub.inflatedId = R.id.inflated_layout_id
        return stub.inflate()
    }

    fun setToolBarTitle(toolBarTitle: String) {
        binding.toolbarTitle.text = toolBarTitle
    }

    fun setToolBarVisibility(visibility: Int) {
        binding.toolbar.visibility = visibility
        binding.divider.visibility = visibility
    }

    override fun onStop() {
        // The overlay is raised before the parent's onStop, so the content is covered whenever the
        // screen is no longer visible.
        binding.securityOverlay.visibility = View.VISIBLE
        super.onStop()
    }

    companion object {

        fun startActivity(context: Context, intent: Intent) {
            // Throws ClassCastException if the caller passes a context that is not an Activity.
            val activity = context as Activity
            @Suppress("DEPRECATION")
            val options: ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(activity)
            // With SINGLE_TOP, an instance already on top of the task is reused instead of
            // stacking a duplicate.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent, options.toBundle())
        }
    }
}
