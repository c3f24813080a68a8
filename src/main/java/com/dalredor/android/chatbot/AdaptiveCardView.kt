package com.dalredor.android.chatbot

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dalredor.android.common.DalredorCustomView
import com.dalredor.android.common.Status
import com.dalredor.android.common.extensions.addRipple
import com.dalredor.android.common.helper.ProgressErrorHelper
import io.adaptivecards.renderer.RenderedAdaptiveCard
import io.adaptivecards.renderer.action.ActionElementRenderer

class AdaptiveCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DalredorCustomView {

    /**
     * Error view to be added to this view whenever a loading or error state is present
     */
    private lateinit var loadingErrorView: View

    private lateinit var progressErrorHelper: ProgressErrorHelper

    /**
     * View model specifically for this view that will capture the actions taken on an adaptive card
     */
    private lateinit var viewModel: ChatbotViewModel

    /**
     * Initializes all the fields and observers needed for this view to set items up
     */
    fun init(chatBotViewModel: ChatbotViewModel) {
        // The loading/error view is inflated once without a parent and is reattached on every
        // status change.
        loadingErrorView = FrameLayout.inflate(context, R.layout.control_loading_error_centered, null)
        val viewGroup = loadingErrorView.findViewById<ViewGroup>(R.id.error_loading)
        progressErrorHelper = ProgressErrorHelper(viewGroup)

        // The context must be a FragmentActivity; it is used both as the LiveData owner and for
        // its fragment manager.
        val fragmentActivity = context as FragmentActivity
        viewModel = chatBotViewModel
        setupLiveData(viewModel, fragmentActivity)
    }

    override fun start() {
        visibility = VISIBLE
        viewModel.fetch()
    }

    private fun setupLiveData(viewModel: ChatbotViewModel, context: FragmentActivity) {
        // Every emission clears the children and the root listener first, so listeners and views
        // from an earlier state never carry over.
        viewModel.adaptiveCard.observe(context, { resource ->
            removeAllViews()
            setOnClickListener(null)
            when (resource.status) {
                Status.LOADING -> {
                    addView(loadingErrorView)
                    progressErrorHelper.showLoading()
                }
                Status.ERROR, Status.IRRECOVERABLE_ERROR -> {
                    addView(loadingErrorView)
                    progressErrorHelper.showError()
                    // Tapping the error view calls fetch again, which retries the load.
                    loadingErrorView.setOnClickListener(this) {
                        View.OnClickListener { viewModel.fetch() }
                    }
                }
                Status.SUCCESS -> {
                    // SUCCESS requires non-null data; only the first card is rendered, and an
                    // empty list leaves the view blank.
                    val adaptiveCards = resource.data!!.adaptiveCards
                    adaptiveCards.firstOrNull()?.adaptiveCard?.apply {
                        val callback = viewModel as AdaptiveCardCallbackInterface
                        val adaptiveCardAction = AdaptiveCardAction(callback)

                        val hostConfig = viewModel.hostConfig

                        val renderer = PMAdaptiveCardRenderer.instance
                        val renderedCard = renderer.render(context, context.supportFragmentManager,
                                this, adaptiveCardAction, hostConfig)

                        addView(renderedCard.view)

                        val cardSelectAction = GetSelectAction()
                        // The card-level select action makes the whole view clickable; the
                        // rendered card view gives up its own clicks so this one receives the tap.
                        cardSelectAction?.let { selectAction ->
                            renderedCard.view.setOnClickListener(this@AdaptiveCardView) {
                                ActionElementRenderer.ButtonOnClickListener(renderedCard as RenderedAdaptiveCard,
                                        selectAction, adaptiveCardAction)
                            }
                        }
                    }
                }
                Status.UNSET -> {
                    removeAllViews()
                }
            }
        })
    }

    /**
     * Removes the onClickListener from the View and sets the listener provided by [onClick] as the [parentView]'s onClickListener
     *
     * The original onClickListener is removed to prevent a view's onClickListener from processing and consuming the event before the
     * caller of this method's onClickListener in this use case.
     */
    private fun View.setOnClickListener(parentView: View, onClick: () -> OnClickListener) {
        // The child's clickability is turned off so it no longer intercepts the touch before the
        // parent handles it.
        this.setOnClickListener(null) // Remove the current listener before adding to allow the parent event to consume the event
        this.isClickable = false // Turn off clickable to prevent it from consuming the event
        parentView.addRipple()
        parentView.setOnClickListener(onClick())
    }

    override fun errorState() {
    }
}
