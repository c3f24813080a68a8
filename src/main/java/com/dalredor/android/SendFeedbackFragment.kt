/*
 * Builds the feedback screen, whose two entries are driven by a config LiveData from a view model
 * shared with the host activity. onStart asks the view model to fetch, and the observer set up in
 * onViewCreated gets each result. Each config emission shows or hides the survey and report-issue
 * views and rebinds the report tap. The survey tap notifies the view model and starts a chatbot
 * through an injected launcher. The report tap logs analytics and opens a web page whose address
 * fullUrl builds from the configured URL.
 */
package com.dalredor.android

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dalredor.android.common.AbstractDalredorFragment
import com.dalredor.android.common.Navigator
import com.dalredor.android.common.configuration.BuildConfigWrapper
import com.dalredor.android.common.extensions.showOrHideView
import com.dalredor.android.common.extensions.viewBinding
import com.dalredor.android.more_tab.R
import com.dalredor.android.more_tab.databinding.FragmentSendFeedbackBinding
import com.dalredor.android.subpages.gethelp.MoreSubPageLauncher
import org.koin.core.component.inject

class SendFeedbackFragment : AbstractDalredorFragment() {
    /**
     * activityViewModels ties this view model to the host activity, so its config and fetch state
     * outlive this fragment's view.
     */
    private val viewModel: SendFeedbackViewModel by activityViewModels()
    private val binding: FragmentSendFeedbackBinding by viewBinding(FragmentSendFeedbackBinding::bind)

    companion object {
        private const val MOBILE = "Mobile"
        private const val ANDROID = "Android"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout id is set before calling super, so the base class has it when it builds the
        // view; rootView comes from that base class.
        setLayoutResId(R.layout.fragment_send_feedback)
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    override fun onStart() {
        super.onStart()
        // Fetching in onStart runs again each time the fragment becomes visible, such as after
        // returning from the opened web page.
        viewModel.fetch()
    }

    private fun setListeners() {
        val config = viewModel.config
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
        // emission sets a new report click listener, so the tap always uses the latest config.
        config.observe(viewLifecycleOwner) { listensConfig ->
            binding.dalredorListensSurvey.showOrHideView(listensConfig.showDalredorListens)
            // The report option appears only when a feedback email is configured, yet tapping it
            // opens dalredorListenUrl, not the email.
            binding.reportIssue.showOrHideView(!listensConfig.customerFeedbackEmail.isNullOrEmpty())

            binding.reportIssue.setOnClickListener {
                val source = getString(R.string.report_an_issue_analytics)
                viewModel.reportAnIssueAnalytics(source)
                // A null dalredorListenUrl makes fullUrl return null, so the tap records analytics
                // but opens nothing.
                fullUrl(listensConfig.dalredorListenUrl)?.let {
                    Navigator.openWebPage(requireActivity(), it)
                }
            }
        }
        binding.dalredorListensSurvey.setOnClickListener {
            viewModel.onSendFeedbackClicked()
            // The launcher is resolved from Koin only when the survey is tapped, not when the
            // fragment is created.
            val moreSubPageLauncher: MoreSubPageLauncher by inject()
            moreSubPageLauncher.launchChatbotForFeedback(requireActivity())
        }
    }

    // Adds redirect, app, device and version details to the given URL.
    private fun fullUrl(baseUrl: String?): String? {
        var url: String? = null
        baseUrl?.let {
            val buildConfigWrapper: BuildConfigWrapper by inject()
            // Uri.Builder encodes each value and appends the parameters in order: redirect=Mobile,
            // name=app name, device=manufacturer, os=Android, version=build version name. Any
            // query already in the base URL is kept ahead of them.
            url = Uri.parse(it).buildUpon()
                .appendQueryParameter("redirect", MOBILE)
                .appendQueryParameter("name", getString(R.string.app_name))
                .appendQueryParameter("device", Build.MANUFACTURER)
                .appendQueryParameter("os", ANDROID)
                .appendQueryParameter("version", buildConfigWrapper.buildVersionName)
                .build().toString()
        }
        // url stays null only when baseUrl is null.
        return url
    }
}
