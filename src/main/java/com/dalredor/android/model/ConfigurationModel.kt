/*
 * Holds one set of app settings and checks that the required ones are present: the minimum version
 * code, the REST endpoint with its certificate pins, the sign-in client parameters, help contacts
 * and links, chatbot and Scout endpoints, feature switches, and the text for the maintenance and
 * info dialogs. The model is built with all its values at once; only isSignatureValid is a var, so
 * it is the one value that can change afterwards. isValid reads only the fields it lists and never
 * looks at isSignatureValid or the signing timestamp.
 */
package com.dalredor.android.model

import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.model.configuration.AuthenticationConfiguration
import com.dalredor.android.model.configuration.HmoWelcomeDialogConfiguration
import com.dalredor.android.model.configuration.KinwellConfiguration
import com.dalredor.android.model.configuration.LandingScreenMessage
import com.dalredor.android.model.configuration.SubmitNewClaimFeatureFlags
import java.util.Date

/**
 * The caller must always pass chatBotWebSocketCertPin, virtualCareProviderFeatureFlags,
 * submitNewClaimFeatureFlags and hmoWelcomeDialog, because they have no defaults, even though
 * three of them may be null. Most switches default to false, but showFaxId, showCvsCarveout and
 * showEsiCarveout default to true. accountSettings and landingScreenMessage start as new default
 * objects rather than null. As a data class, equals, hashCode and copy also include the mutable
 * isSignatureValid.
 */
data class ConfigurationModel(
    /**
     * The minimum version code.
     */
    val minVersionCode: Int,
    /**
     * Secured by SSL network address of our REST API.
     */
    val mobileRestEndpointBaseUrl: String,
    val mobileRestEndpointHostName: String,
    val mobileRestEndpointCertPin: List<String>,
    val authScope: String? = null,
    val authGrantType: String? = null,
    val refreshGrantType: String? = null,
    val cloudSSOAuthClientId: String? = null,
    val cloudSSOAuthClientSecret: String? = null,
    val cloudSSOAuthEndpointUrl: String? = null,
    val authentication: AuthenticationConfiguration? = null,
    /**
     * Phone number to use for customer service.
     */
    val customerServicePhoneNumber: String? = null,
    /**
     * Phone number to use for technical help.
     */
    val technicalHelpPhoneNumber: String? = null,
    val ttyPhoneNumber: String? = null,
    /**
     * Email address for customer feedback.
     */
    val customerFeedbackEmail: String? = null,
    /**
     * URL of the More Help in Other Languages page
     */
    val moreHelpInOtherLanguagesUrl: String? = null,
    val moreHelpInOtherLanguagesAlaskaUrl: String? = null,
    val moreHelpInOtherLanguagesHmoUrl: String? = null,
    val moreYourRightsAndPrivacyUrl: String? = null,
    val moreTermsAndConditionsUrl: String? = null,
    val moreViewFullSiteUrl: String? = null,
    val cvsAppLinkout: String? = null,
    val esiLinkout: String? = null,
    val preapprovalUrl: String? = null,
    val dispatchHealthUrl: String? = null,
    val forgotPasswordUrl: String? = null,
    val createNewAccountUrl: String? = null,
    /**
     * Chatbot
     */
    val chatBotSecureURL: String? = null,
    val chatBotURL: String? = null,
    val chatBotWebSocketURL: String? = null,
    val chatBotWebSocketHost: String? = null,
    val chatBotWebSocketCertPin: List<String>,
    /**
     * Scout
     */
    val scoutMicroServiceURL: String? = null,
    val scoutMicroServiceSubscriptionKey: String? = null,
    val showFindCare: Boolean = false,
    val showVirtualCare: Boolean = false,
    val showPreApprovals: Boolean = false,
    val showReferrals: Boolean = false,
    val virtualCareProviderFeatureFlags: VirtualCareProviderFeatureFlags?,
    val healthBotEnabled: Boolean = false,
    val healthBotStartConversationUrl: String? = null,
    val healthBotSendMessageUrl: String? = null,
    val healthBotServerMessageUrl: String? = null,
    val showMaintenanceMessage: Boolean = false,
    val maintenanceTitle: String? = null,
    val maintenanceMessage: String? = null,
    val maintenanceButton: String? = null,
    val showInfoDialog: Boolean = false,
    val infoDialogTitle: String? = null,
    val infoDialogMessage: String? = null,
    val infoDialogButton: String? = null,
    val showScheduleCare: Boolean = false,
    val showFaxId: Boolean = true,
    val showExpressHelp: Boolean = false,
    val showMessageOfDay: Boolean = false,
    val showProviderReferences: Boolean = false,
    val showDalredorListens: Boolean = false,
    val showCvsCarveout: Boolean = true,
    val showEsiCarveout: Boolean = true,
    val dalredorNowPlanName: String = "Dalredor Now",
    val signingTimestamp: Date? = null,
    var  isSignatureValid: Boolean = false,
    val genderAffirmingUrl: String? = null,
    val dalredorListenUrl: String? = null,
    val dalredorListenHmoUrl: String? = null,
    val kinwell: KinwellConfiguration? = null,
    val submitNewClaimFeatureFlags: SubmitNewClaimFeatureFlags?,
    val hmoWelcomeDialog: HmoWelcomeDialogConfiguration?,
    val oktaAuthorizationEnabled: Boolean? = false,
    val accountSettings: AccountSettingsConfiguration? = AccountSettingsConfiguration(),
    val landingScreenMessage: LandingScreenMessage? = LandingScreenMessage()
) : ModelValidator {

    // The result is one short-circuit && chain, so the first failed check ends it. Only the core
    // endpoint and sign-in values are required here. Chatbot pins and URLs, feature flags and help
    // links are never checked.
    override fun isValid(): Boolean {
        // A minVersionCode of 0 or less fails. Non-null strings use isBlank, and nullable ones use
        // isNullOrBlank, so null, "" and "   " are all rejected. An empty pin list is rejected
        // too, but a list holding one blank pin still passes.
        return minVersionCode > 0 &&
                !mobileRestEndpointBaseUrl.isBlank() &&
                !mobileRestEndpointHostName.isBlank() &&
                mobileRestEndpointCertPin.isNotEmpty() &&
                !authScope.isNullOrBlank() &&
                !authGrantType.isNullOrBlank() &&
                !refreshGrantType.isNullOrBlank() &&
                !cloudSSOAuthClientId.isNullOrBlank() &&
                !cloudSSOAuthClientSecret.isNullOrBlank() &&
                !cloudSSOAuthEndpointUrl.isNullOrBlank() &&
                if (showMaintenanceMessage) {
                    // When the maintenance switch is on, the title, message and button must all
                    // have text. For example, with title "Down", a message set and button null,
                    // the whole model is invalid.
                    !maintenanceTitle.isNullOrBlank() &&
                            !maintenanceMessage.isNullOrBlank() &&
                            !maintenanceButton.isNullOrBlank()
                } else {
                    // When the switch is off, the maintenance text is ignored and may be null.
                    true
                } &&
                if (showInfoDialog) {
                    // The same rule holds for the info dialog: all three texts are needed only
                    // while showInfoDialog is true.
                    !infoDialogTitle.isNullOrBlank() &&
                            !infoDialogMessage.isNullOrBlank() &&
                            !infoDialogButton.isNullOrBlank()
                } else {
                    // When showInfoDialog is false, this branch is always true, so missing dialog
                    // text never makes the model invalid.
                    true
                }
    }
}
