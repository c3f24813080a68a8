package com.dalredor.mycare.more

import android.app.Activity
import android.view.View
import com.dalredor.android.common.UserSession
import com.dalredor.android.subpages.accountsettings.AccountSettingsView
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import com.dalredor.mycare.more.gethelp.GetHelpActivity
import com.dalredor.mycare.more.sendfeedback.SendFeedbackActivity
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The More tab: version, links, account settings and sign out; and what brand and configuration change in it. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    /**
     * The More activity is returned so that later taps can use it even after other screens have
     * opened on top of it.
     */
    private fun openMore(user: String, password: String): Activity {
        driver.signIn(user, password)
        check(driver.until { driver.screen().any { it.startsWith("Good ") } })
        driver.current!!.findViewById<View>(R.id.more_option).performClick()
        check(driver.until { driver.current is MoreActivity && driver.screen().contains("Help in other languages") })
        return driver.current!!
    }

    /** Taps [id] on [screen] and returns the activity it opened inside the app, or the page it opened outside. */
    private fun tap(screen: Activity, id: Int): Any? {
        // The number of outside intents is counted before the click, so only intents sent by this
        // tap are read.
        val outside = driver.outside.size
        screen.findViewById<View>(id).performClick()
        driver.pass()
        val opened = driver.followStartedActivity()
        // This returns the activity started inside the app if there is one. Otherwise it returns
        // the dataString of the newest outside intent, or null if the tap sent neither.
        return opened ?: driver.outside.drop(outside).lastOrNull()?.dataString
    }

    @Test
    fun moreTabShowsTheVersionAndOpensItsPagesAndSignOutReturnsToTheSplash() {
        val more = openMore("ann.member", "Ann#2025pass")
        assertTrue(driver.screen().containsAll(listOf("Version 3.3.01", "© ${LocalDate.now().year} Dalredor. All rights reserved.")))

        assertTrue(tap(more, R.id.more_help_link) is GetHelpActivity)
        assertTrue(tap(more, R.id.more_feedback_link) is SendFeedbackActivity)
        // Each tap opens a screen on top of More, and the stored more reference keeps targeting
        // the More activity.
        assertTrue(tap(more, R.id.more_account_settings) is AccountSettingsView)
        val web = driver.server.baseUrl() + "web/"
        // The four link ids map, in the same order, to the four web paths under the server's web/
        // prefix.
        assertEquals(listOf("languages", "privacy", "terms", "fullsite").map { web + it },
            listOf(R.id.more_help_in_other_languages_link, R.id.rights_privacy_link, R.id.terms_conditions_link, R.id.full_site_link).map { tap(more, it) })

        more.findViewById<View>(R.id.sign_out_link).performClick()
        assertTrue(driver.until { driver.loginFormShown() })
        // Sign out must clear the session's authorization as well as show the login form.
        assertFalse(KoinJavaComponent.get<UserSession>(UserSession::class.java).isAuthorized)
    }

    @Test
    fun alaskaMembersGetTheAlaskaLanguagePageAndSwitchedOffRowsStayHidden() {
        synchronized(driver.server) {
            // brandLob on the plan is changed before sign-in, and that changes which language page
            // the link opens.
            driver.server.data().getAsJsonObject("plans").getAsJsonObject("gold-wa").addProperty("brandLob", "PBCAK")
            driver.server.config().addProperty("showExpressHelp", false)
            driver.server.config().getAsJsonObject("accountSettings").addProperty("enabled", false)
        }
        val more = openMore("ann.member", "Ann#2025pass")
        assertEquals(driver.server.baseUrl() + "web/languages-alaska", tap(more, R.id.more_help_in_other_languages_link))
        // isShown is false when the view itself or any of its parents is hidden.
        assertFalse(more.findViewById<View>(R.id.more_account_settings).isShown)
        assertFalse(more.findViewById<View>(R.id.express_help_view).isShown)
    }
}
