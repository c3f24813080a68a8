/*
 * Shows a greeting card with the member's name, member and group ids and plan status, fed by a
 * GreetingViewModel scoped to the host activity. The view must be created with a FragmentActivity
 * context. When it is attached, it observes the view model's state and wires the more button.
 * Calling start asks the view model to fetch. Each state it receives either fills the text fields
 * or hides the card.
 */
package com.dalredor.mycare.dashboard.greeting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalredor.android.common.DalredorCustomView
import com.dalredor.mycare.R
import com.dalredor.mycare.databinding.ControlDasboardGreetingBinding
import com.dalredor.mycare.more.MoreActivity

class GreetingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    DalredorCustomView {

    /**
     * The cast throws ClassCastException if the view is inflated with a context that is not a
     * FragmentActivity, such as an application context.
     */
    private var activityContext: FragmentActivity = context as FragmentActivity
    private var viewModel: GreetingViewModel

    init {
        // Scoping the view model to the activity means that every GreetingView in the same
        // activity shares one view model instance.
        viewModel = ViewModelProvider(activityContext).get(GreetingViewModel::class.java)
    }

    private val binding: ControlDasboardGreetingBinding =
        ControlDasboardGreetingBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer uses the activity's lifecycle rather than the view's, so updates keep
        // arriving for as long as the activity is alive.
        setupLiveData()
        setListeners()
    }

    private fun setListeners() {
        binding.moreOption.setOnClickListener {
            MoreActivity.startActivity(context)
        }
    }

    private fun setupLiveData() {
        val resourceLiveData = viewModel.greetingViewState
        resourceLiveData.observe(activityContext, Observer { state ->
            when (state) {
                is Success -> {
                    visibility = View.VISIBLE
                    binding.greetingText.text =
                        resources.getString(
                            R.string.formatted_greeting_message,
                            resources.getString(state.timeOfTheDay),
                            state.firstName
                        )
                    binding.memberId.text = resources.getString(
                        R.string.greeting_id_wrap, state.memberID
                    )
                    binding.memberStatus.apply {
                        setText(state.userStatus.memberStatus)
                        // Passing a null theme resolves the color resource without applying any
                        // theme attributes.
                        setTextColor(resources.getColor(state.userStatus.memberStatusTextColor, null))
                    }
                    binding.groupId.text = resources.getString(
                        R.string.greeting_id_wrap, state.groupID
                    )
                }
                else -> {
                    // Any state other than Success hides the whole card rather than showing
                    // partial data.
                    errorState()
                }
            }
        })
    }

    override fun start() {
        viewModel.fetch()
    }

    override fun errorState() {
        visibility = View.GONE
    }
}
