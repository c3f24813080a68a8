package com.dalredor.android

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalredor.android.chatbot.AdaptiveCardView
import com.dalredor.android.chatbot.AdaptiveCardWrapper
import com.dalredor.android.chatbot.ChatbotViewModel
import com.dalredor.android.chatbot.ChatbotViewModelFactory
import com.dalredor.android.common.AbstractDalredorFragment
import com.dalredor.android.common.Authenticator
import com.dalredor.android.common.BrandLob
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Navigator
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.configuration.BuildConfigWrapper
import com.dalredor.android.common.configuration.Configuration
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.more_tab.R
import com.dalredor.android.network.ScoutScenarios
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.subpages.gethelp.MoreSubPageLauncher
import java.time.LocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DashboardMoreFragment : AbstractDalredorFragment(), KoinComponent {

    private val analyticsProvider: MoreTabAnalyticsProvider by inject()
    private val subPageLauncher: MoreSubPageLauncher by inject()
    private val userSession: UserSession by inject()
    private lateinit var linkGetHelp: TextView
    private lateinit var linkSendFeedback: TextView
    private lateinit var linkGetHelpInOtherLanguages: TextView
    private lateinit var linkPrivacy: TextView
    private lateinit var linkTerms: TextView
    private lateinit var linkSite: TextView
    private lateinit var linkSignOut: Button
    private lateinit var dalredorVersion: TextView
    private lateinit var copyRight: TextView
    private lateinit var accountSettings: TextView
    private lateinit var expressHelpView: AdaptiveCardView
    /**
     * Created in setData and read by setObserverForAdaptiveCardUrlAction, so setData must run
     * before that observer is attached.
     */
    private lateinit var chatbotViewModel: ChatbotViewModel

    private fun openGetHelp() {
        analyticsProvider.screenEvent(MoreTabCustomEvent.GET_HELP_SCREEN)
        subPageLauncher.launchGetHelp(requireContext())
    }

    private fun openSendFeedback() {
        analyticsProvider.screenEvent(MoreTabCustomEvent.SEND_FEEDBACK_SCREEN)
        subPageLauncher.launchSendFeedback(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Set before the superclass call; the following steps then read their views from rootView.
        setLayoutResId(R.layout.fragment_dashboard_more)
        // Logged on every view creation, so coming back to the tab after its view was destroyed
        // logs the screen again.
        analyticsProvider.screenEvent(MoreTabCustomEvent.MORE_TAB_SCREEN)
        super.onCreateView(inflater, container, savedInstanceState)
        initUIHandles()
        setData()
        setClickHandlers()
        setObserverForAdaptiveCardUrlAction()
        return rootView
    }

    private fun setObserverForAdaptiveCardUrlAction() {
        // Bound to viewLifecycleOwner, so the observation ends with the view; each emitted
        // scenario launches the chatbot from the host activity.
        chatbotViewModel.startChatBotLiveData.observe(viewLifecycleOwner, Observer { scenario ->
            subPageLauncher.launchChatbot(requireActivity() as Activity, scenario)
        })
    }

    private fun initUIHandles() {
        expressHelpView = rootView.findViewById(R.id.express_help_view)
        linkGetHelp = rootView.findViewById(R.id.more_help_link)
        linkSendFeedback = rootView.findViewById(R.id.more_feedback_link)
        linkGetHelpInOtherLanguages = rootView.findViewById(R.id.more_help_in_other_languages_link)
        linkPrivacy = rootView.findViewById(R.id.rights_privacy_link)
        linkTerms = rootView.findViewById(R.id.terms_conditions_link)
        linkSite = rootView.findViewById(R.id.full_site_link)
        linkSignOut = rootView.findViewById(R.id.sign_out_link)
        dalredorVersion = rootView.findViewById(R.id.dalredor_version)
        copyRight = rootView.findViewById(R.id.copyright)
        accountSettings = rootView.findViewById(R.id.more_account_settings)
        // Hidden by default; only setupAccountSettings makes it visible, and only when
        // configuration allows it.
        accountSettings.visibility = View.GONE
    }

    private fun setData() {
        val buildConfig: BuildConfigWrapper by inject()
        // Release builds show just the version name; other builds join type, version and hash,
        // e.g. type "debug", name "1.2.3" and hash "abc123" give "debug-1.2.3.abc123".
        if (buildConfig.buildType == "release") {
            dalredorVersion.text =
                getString(R.string.app_version, buildConfig.buildVersionName)
        } else {
            dalredorVersion.text =
                getString(R.string.app_version,
                    buildConfig.buildType + "-" + buildConfig.buildVersionName + "." + buildConfig.buildGitHash)
        }

        // The year comes from the device clock at the moment the view is created.
        copyRight.text = getString(R.string.app_copyright, LocalDateTime.now().year)
        // Scoped to this fragment, so the same view model is returned when the view is recreated;
        // the factory is used only when none exists yet.
        chatbotViewModel = ViewModelProvider(this,
                                             ChatbotViewModelFactory(ScoutScenarios.CUSTOMER_SERVICE_HOURS,
                                                                     AdaptiveCardWrapper.instance)).get(
            ChatbotViewModel::class.java)
        // Only binds the view model here; the card is started later in handleConfiguration, and
        // only when the configuration flag is set.
        expressHelpView.init(chatbotViewModel)
    }

    private fun setClickHandlers() {
        linkGetHelp.setOnClickListener { openGetHelp() }
        linkSendFeedback.setOnClickListener { openSendFeedback() }
        linkSignOut.setOnClickListener {
            // The Authenticator is resolved at click time rather than when the fragment is
            // created.
            val authenticator = inject<Authenticator>().value
            // The second parameter keeps its default value
            authenticator.logoutAndStartLogin(requireContext())
        }
    }

    private fun handleConfiguration(data: LiveDataResource<ConfigurationModel>) {
        // With null data nothing is wired and the observer is not removed, so a later emission is
        // still handled.
        val configData = data.data
        if (configData != null) {
            // Read once per handled configuration and captured by the click listener below.
            val lob = userSession.brandLob()
            linkGetHelpInOtherLanguages.setOnClickListener {
                // AK and HMO members get their own URLs; every other brand falls through to the
                // general URL.
                when (lob) {
                    BrandLob.AK -> Navigator.openWebPage(requireActivity(),
                                                         configData.moreHelpInOtherLanguagesAlaskaUrl)
                    BrandLob.HMO -> Navigator.openWebPage(requireActivity(),
                                                          configData.moreHelpInOtherLanguagesHmoUrl)
                    else -> Navigator.openWebPage(requireActivity(),
                                                  configData.moreHelpInOtherLanguagesUrl)
                }
                analyticsProvider.trackEvent(MoreTabCustomEvent.LINK_HELP_IN_OTHER_LANGUAGES)
            }
            linkPrivacy.setOnClickListener {
                Navigator.openWebPage(requireActivity(), configData.moreYourRightsAndPrivacyUrl)
                analyticsProvider.trackEvent(MoreTabCustomEvent.LINK_YOUR_RIGHTS)
            }
            linkTerms.setOnClickListener {
                Navigator.openWebPage(requireActivity(), configData.moreTermsAndConditionsUrl)
                analyticsProvider.trackEvent(MoreTabCustomEvent.LINK_TERMS_AND_CONDITIONS)
            }
            linkSite.setOnClickListener {
                Navigator.openWebPage(requireActivity(), configData.moreViewFullSiteUrl)
                analyticsProvider.trackEvent(MoreTabCustomEvent.LINK_FULL_SITE)
            }
            // When the flag is false the card stays initialised but never started.
            if (configData.showExpressHelp) {
                expressHelpView.start()
            }
            setupAccountSettings(configData)

            // Stop observing the configuration once it has been handled
            DalredorRepository.getInstance().configResource().liveData.removeObservers(viewLifecycleOwner)
        }
    }

    private fun setupAccountSettings(configData: ConfigurationModel) {

        configData.accountSettings?.apply {
            // Needs the master switch plus at least one sub-feature: enabled true with all three
            // sub-flags false keeps the row hidden, as does a null accountSettings.
            if (enabled && (relSurveyEnabled || contactInformationEnabled || multiplePlansEnabled)) {
                accountSettings.visibility = View.VISIBLE
                accountSettings.setOnClickListener {
                    analyticsProvider.screenEvent(MoreTabCustomEvent.ACCOUNT_SETTINGS_SCREEN)
                    subPageLauncher.launchAccountSettings(requireContext())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart, so handleConfiguration runs for each emission delivered while the
        // view lifecycle is active, until a non-null result removes the repository configuration
        // observers for this view owner.
        Configuration.observe(viewLifecycleOwner, { data -> handleConfiguration(data) })
    }
}
