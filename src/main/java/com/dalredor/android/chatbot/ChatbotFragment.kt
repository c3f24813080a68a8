/*
 * Shows the chatbot conversation as a list of rendered cards. It puts a ChatbotListAdapter on the
 * activity-scoped ChatbotViewModel, sets up auto-scrolling and two LiveData observers, then starts
 * the first fetch. adaptiveCard results switch between loading, error with retry, and appending a
 * batch of cards. adaptiveCardReplacement swaps one shown card for another in place. The scenario
 * taken from the activity intent only supplies the method string passed to the analytics calls.
 */
package com.dalredor.android.chatbot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalredor.android.chatbot.databinding.FragmentChatbotBinding
import com.dalredor.android.common.AbstractDalredorFragment
import com.dalredor.android.common.Status
import com.dalredor.android.common.ViewUtilities
import com.dalredor.android.common.extensions.smoothSnapToPosition
import com.dalredor.android.common.extensions.viewBinding
import com.dalredor.android.common.helper.ProgressErrorHelper
import com.dalredor.android.network.ScoutScenario
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Key of the intent extra read below; the Koin module reads the same key from the SavedStateHandle
 * to build the view model's network.
 */
const val SCENARIO_EXTRA_KEY = "Scenario"

class ChatbotFragment : AbstractDalredorFragment() {

  private val binding by viewBinding(FragmentChatbotBinding::bind)

  /**
   * Scoped to the activity, so the shown cards and the last shown batch outlive this fragment's
   * view.
   */
  val viewModel: ChatbotViewModel by sharedViewModel()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    // The layout id is set before the base onCreateView runs, and rootView is read only after that
    // call.
    setLayoutResId(R.layout.fragment_chatbot)
    super.onCreateView(inflater, container, savedInstanceState)

    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The cast throws if the activity was started without a ScoutScenario under this key.
    val scenario = requireActivity().intent.getSerializableExtra(SCENARIO_EXTRA_KEY) as ScoutScenario
    val listAdapter = ChatbotListAdapter(viewModel)
    binding.messagesListview.adapter = listAdapter

    setupListeners(listAdapter)
    setupLiveData(viewModel, listAdapter, scenario.method)

    viewModel.fetch()
  }

  private fun setupListeners(listAdapter: ChatbotListAdapter) {

    // scrolling behavior
    listAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Posting defers the snap until the RecyclerView has handled the insert notification, so
        // the first new card becomes the scroll target.
        binding.messagesListview.post {
          binding.messagesListview.smoothSnapToPosition(positionStart)
        }
      }
    })
  }

  private fun setupLiveData(viewModel: ChatbotViewModel, listAdapter: ChatbotListAdapter, scenario: String) {

    // Each status redraws the progress/retry view: SUCCESS hides it and appends the batch, errors
    // empty the list and offer a retry, and any other status shows loading.
    viewModel.adaptiveCard.observe(viewLifecycleOwner) { resource ->
      when (resource.status) {
        Status.SUCCESS -> {
          viewModel.scenarioLoadedAnalytics(scenario)
          binding.progressRetryView.visibility = View.GONE
          binding.messagesListview.visibility = View.VISIBLE
          listAdapter.add(resource.data)
        }
        Status.ERROR, Status.IRRECOVERABLE_ERROR -> {
          viewModel.scenarioFailedAnalytics(scenario)
          binding.progressRetryView.visibility = View.VISIBLE
          listAdapter.clear()
          ProgressErrorHelper(binding.progressRetryView).showError()
          // Retry calls fetch again, which feeds new states back into this same observer.
          ProgressErrorHelper(binding.progressRetryView).setOnClickListener {
            viewModel.fetch()
          }
        }
        else -> {
          binding.progressRetryView.visibility = View.VISIBLE
          ProgressErrorHelper(binding.progressRetryView).showLoading()
        }
      }
    }

    // The pair holds the card to find and the card that replaces it.
    viewModel.adaptiveCardReplacement.observe(viewLifecycleOwner) { pair ->
      ViewUtilities.hideKeyboard(this)
      binding.progressRetryView.visibility = View.GONE
      listAdapter.replace(pair)
    }

  }
}
