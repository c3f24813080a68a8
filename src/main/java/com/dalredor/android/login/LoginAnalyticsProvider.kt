/*
 * Sends login-related analytics through DalredorAnalytics, with the nested enums supplying screen,
 * action, failure and attribute names. Most methods forward a single event. login instead gathers
 * the active accessibility services as short codes, the font scale as a percentage and the screen
 * density. It logs the codes and text size, then reports all of them as attributes of the sign-in
 * success event.
 */
package com.dalredor.android.login

import android.content.Context
import android.text.TextUtils
import com.dalredor.android.common.AccessibilityHelper
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.DalredorAnalytics
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginAnalyticsProvider(private val analytics: DalredorAnalytics) : KoinComponent {

    /**
     * Logger resolved lazily through Koin and used only by login for debug output.
     */
    private val pmLog by inject<PMLog>()

    /**
     * Each enum's toString returns its display string rather than the constant name.
     */
    enum class ScreenEvent(val value: String){
        MEME_CK("Alert: We couldn't log you in");

        override fun toString() : String {
            return value
        }
    }

    enum class CustomEvent(val value: String) {
        LOGIN_SIGN_IN("Sign In"),
        FORGOT_PASSWORD("Forgot Password"),
        CREATE_ACCOUNT("Create Account");

        override fun toString(): String {
            return value
        }
    }

    enum class LoginEvent(val value: String) {
        SIGN_IN_SUCCESS("Sign In Success"),
        SIGN_IN_FAIL("Sign In Failure"),

        // login failure codes
        LOGIN_TYPE_FAIL_CREDENTIALS("Invalid Login Credentials"),
        LOGIN_TYPE_FAIL_PROFILE_STORE("Biometric Credential Failure"),
        LOGIN_TYPE_FAIL_CONFIG("System Error"),
        LOGIN_TYPE_FAIL_NO_MEMBER_DATA("404-No Member Data"),
        LOGIN_TYPE_FAIL_OTHER("403-No MEME_CK"),
        WRONG_LINE_OF_BUSINESS("Wrong Line of Business"),

        // logout
        SIGN_OUT("Sign Out Success");

        override fun toString(): String {
            return value
        }
    }

    enum class CustomAttribute(val value: String) {
        LOGIN_ID_REMEMBERED("user_id_remembered"),
        LOGIN_TYPE("logintype"),
        LOGIN_TEXT_SIZE("text_size"),
        LOGIN_DISPLAY_SIZE("display_size"),
        LOGIN_ACCESSIBILITY_COUNT("accessibility_setting_count"),
        LOGIN_ACCESSIBILITY_SETTINGS("accessibility_settings");

        override fun toString(): String {
            return value
        }
    }

    fun logout() {
        analytics.actionEvent(LoginEvent.SIGN_OUT)
    }

    fun screenViewed(screen: ScreenEvent) {
        analytics.screenEvent(screen)
    }

    fun loginScreen() {
        analytics.screenEvent(CustomEvent.LOGIN_SIGN_IN)
    }

    /**
     * The specific reason goes out as the login_failure_type parameter of one generic sign-in
     * failure event, not as an event of its own.
     */
    fun loginFailure(failReason: LoginEvent) {
        analytics.actionEvent(LoginEvent.SIGN_IN_FAIL, "login_failure_type", failReason)
    }

    fun forgotPasswordClicked() {
        analytics.actionEvent(CustomEvent.FORGOT_PASSWORD)
    }

    fun createAnAccountClicked() {
        analytics.actionEvent(CustomEvent.CREATE_ACCOUNT)
    }

    /**
     * Sends the sign-in success event, so it belongs after a successful login. The two flags only
     * choose between Yes/No and Fingerprint/Password in the attributes.
     */
    fun login(userIdRemembered: Boolean, useBiometric: Boolean) {

        // Accessibility Settings
        val accessibilitySettingMap = mapOf("talkback" to "a01",
            "selecttospeak" to "a02",
            "switchaccess" to "a03",
            "switchcontrolservice" to "a03",
            "magnification" to "a04",
            "captions" to "a05",
            "colorcorrection" to "a06",
            "colorinversion" to "a07",
            "highcontrast" to "a08",
            "voiceaccess" to "a09",
            "brailleback" to "a10")
        // Each map key is matched as a substring of each lowercased service name. The HashSet
        // keeps each code once, so switchaccess and switchcontrolservice both matching still give
        // a single a03. For example, services containing talkback and magnification give options
        // such as a01:a04, in whatever order the HashSet iterates.
        val activeAccessibilityServices = AccessibilityHelper.getActiveAccessibilityServices()
        val options: String?
        val activeAccessibilitySettings: HashSet<String> = HashSet<String>()
        if (!activeAccessibilityServices.isEmpty()) {
            for(setting in accessibilitySettingMap.keys) {
                for (service in activeAccessibilityServices) {
                    if (service.lowercase(Locale.US).contains(setting)) {
                        activeAccessibilitySettings.add(accessibilitySettingMap.get(setting).toString())
                    }
                }
            }
            options = TextUtils.join(":", activeAccessibilitySettings)
        } else {
            // With no active services the count attribute is 0 and this placeholder text is sent
            // as the settings value.
            options = "No settings enabled"
        }
        pmLog.d("options: %s", options)

        // Text size; font scale is a float with 1.0 being "normal size"
        val context: Context by inject()
        // The scale is multiplied by 100 and formatted with no decimals, so a fontScale of 1.15
        // gives 115% and 1.0 gives 100%.
        val textSize: String = String.format(Locale.US, "%.0f%%", context.resources.configuration.fontScale * 100)
        pmLog.d("text size: %s", textSize)

        // Login attempt successful, send event
        analytics.actionEvent(LoginEvent.SIGN_IN_SUCCESS,
            CustomAttribute.LOGIN_ID_REMEMBERED, if (userIdRemembered) "Yes" else "No",
            CustomAttribute.LOGIN_TYPE, if (useBiometric) "Fingerprint" else "Password",
            CustomAttribute.LOGIN_TEXT_SIZE, textSize,
            CustomAttribute.LOGIN_DISPLAY_SIZE, context.resources.configuration.densityDpi,
            CustomAttribute.LOGIN_ACCESSIBILITY_COUNT, activeAccessibilitySettings.size,
            CustomAttribute.LOGIN_ACCESSIBILITY_SETTINGS, options)
    }
}
