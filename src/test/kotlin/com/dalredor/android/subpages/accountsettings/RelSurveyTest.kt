package com.dalredor.android.subpages.accountsettings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.more.MoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The race, ethnicity and language questionnaire, from account settings (JOBS J24). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class RelSurveyTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    private val window: View get() = driver.latestDialog()?.window?.decorView ?: driver.current!!.window.decorView

    private fun roots(v: View = window): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()

    /** Lets time pass, then lays the Compose content out as a drawn frame would (nothing draws under Robolectric). */
    private fun settle(ms: Long = 300) {
        driver.pass(ms)
        roots(driver.current!!.window.decorView).forEach { it.measureAndLayoutForTest() }
        driver.pass(50)
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        roots().forEach { add(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) + n.children.flatMap(::texts)

    /** The innermost clickable that shows [text] (or describes itself so). */
    private fun control(text: String) = nodes().lastOrNull { it.config.contains(SemanticsActions.OnClick) && text in texts(it) }
        ?: throw AssertionError("no $text: ${screen()}")

    private fun tap(text: String) {
        control(text).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun saveEnabled() = !control("Save").config.contains(SemanticsProperties.Disabled)

    private fun screen() = if (driver.latestDialog() != null) AppDriver.visible(window) else driver.screen()

    private fun shows(text: String) = driver.until { settle(0); text in screen() }

    private fun assertShows(text: String) = assertTrue("no $text: ${screen()}", shows(text))

    private fun back() {
        (driver.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle(2000)
    }

    /** The member's stored answers, compared as JSON (key order aside). */
    private fun rel(memberKey: Long) = synchronized(driver.server) { driver.server.storedMember(memberKey).get("rel") }

    private fun json(text: String) = com.google.gson.JsonParser.parseString(text)

    /** Signs in as Ann (her household: Ann, who answered only her language, and her son Leo) and opens the survey. */
    private fun openSurvey() {
        driver.signIn("ann.member", "Ann#2025pass")
        driver.current!!.findViewById<View>(com.dalredor.mycare.R.id.more_option).performClick()
        assertTrue(driver.until { driver.current is MoreActivity })
        driver.current!!.findViewById<View>(com.dalredor.android.more_tab.R.id.more_account_settings).performClick()
        assertTrue(driver.until { driver.current is AccountSettingsView })
        assertShows("Race, ethnicity, language questionnaire")
        tap("Race, ethnicity, language questionnaire")
        assertShows("Leo Member")
    }

    @Test
    fun leosAnswersWithAnEthnicityAndASpokenLanguageAreStoredAndHisStatusTurnsComplete() {
        openSurvey()
        val members = screen().dropWhile { it != "Select a member" }.take(5)
        assertEquals(listOf("Select a member", "Ann Member", " Incomplete", "Leo Member", " Not started"), members)

        tap("Leo Member")
        assertShows("For Leo Member")
        assertFalse(saveEnabled())
        tap("Asian")
        assertShows("Asian - non-specific")
        assertTrue(screen().containsAll(listOf("Chinese", "Filipino", "Japanese")))
        tap("Filipino")
        back()
        assertShows("For Leo Member")
        assertTrue(screen().containsAll(listOf("Asian", "Filipino")))
        assertTrue(saveEnabled())

        // The language list is searched by voice: the app asks the recogniser, which answers "spanish".
        tap("Select a language")
        assertShows("Korean")
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap("Search by voice")
        val asked = shadowOf(driver.app).nextStartedActivity
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.action)
        shadowOf(driver.current as Activity).receiveResult(asked, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("spanish")))
        assertTrue(driver.until { settle(0); "Korean" !in screen() })
        tap("Spanish")
        back()
        assertShows("For Leo Member")
        assertTrue("Spanish" in screen())

        tap("Save")
        assertShows("Select a member")
        assertShows(" Complete")
        assertEquals(json("""{"languages":[{"id":"spa"}],"races":[{"id":"2028-9"}],"ethnicities":[{"id":"2036-2"}],""" +
            """"isRaceOther":false,"isRaceIDontKnow":false,"isRacePreferNotToAnswer":false,"isLanguagePreferNotToAnswer":false}"""), rel(1002))
    }

    @Test
    fun saveFollowsChangesLeavingWithChangesAsksFirstAndPreferNotToAnswerClearsTheRaces() {
        openSurvey()
        val stored = rel(1001)
        tap("Ann Member")
        assertShows("For Ann Member")
        assertTrue("English" in screen())
        assertFalse(saveEnabled())
        tap("Other")
        assertTrue(saveEnabled())
        tap("Other")
        assertFalse(saveEnabled())

        tap("White")
        tap("European")
        back()
        assertTrue(saveEnabled())
        back()
        assertShows("Leave without saving?")
        tap("Exit")
        assertShows("Select a member")
        assertEquals(stored, rel(1001))

        // Preferring not to answer hides the races and sends them cleared.
        tap("Ann Member")
        tap("White")
        tap("European")
        back()
        assertTrue(screen().containsAll(listOf("White", "European")))
        val preferNot = nodes().filter { it.config.contains(SemanticsActions.OnClick) && "I prefer not to answer" in texts(it) }
        preferNot.first().config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertFalse("White" in screen())
        assertTrue(saveEnabled())
        tap("Save")
        assertShows("Select a member")
        assertEquals(json("""{"languages":[{"id":"eng"}],"races":[],"ethnicities":[],""" +
            """"isRaceOther":false,"isRaceIDontKnow":false,"isRacePreferNotToAnswer":true,"isLanguagePreferNotToAnswer":false}"""), rel(1001))
        assertShows(" Complete")
    }
}
