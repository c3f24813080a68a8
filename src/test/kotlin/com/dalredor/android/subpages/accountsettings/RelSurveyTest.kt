/*
 * Robolectric tests of the race, ethnicity and language questionnaire, driven through
 * AccountSettingsSteps on a tall screen. Each test signs in, opens the questionnaire from account
 * settings, picks a household member and changes answers. It then compares what the server stored
 * for that member with an expected object, both parsed as JSON. Back presses and saves go through
 * the real screens, and steps.settle lets them recompose before the next check.
 */
package com.dalredor.android.subpages.accountsettings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import com.dalredor.mycare.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The race, ethnicity and language questionnaire, from account settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class RelSurveyTest {
    private val driver = AppDriver()
    private val steps = AccountSettingsSteps(driver)

    @After
    fun tearDown() = driver.close()

    /**
     * The failure message includes what is in front, so a missing text shows what appeared
     * instead.
     */
    private fun assertShows(text: String) = assertTrue("no $text: ${steps.inFront()}", steps.shows(text))

    /**
     * Goes through the activity's back dispatcher, so the screen's own back handling runs,
     * including the leave-without-saving prompt.
     */
    private fun back() {
        (driver.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        steps.settle(2000)
    }

    /** The member's stored answers, compared as JSON (key order aside). */
    private fun rel(memberKey: Long) = synchronized(driver.server) { driver.server.storedMember(memberKey).get("rel") }

    /**
     * Parsed elements compare by content, so key order and spacing do not matter.
     */
    private fun json(text: String) = com.google.gson.JsonParser.parseString(text)

    /** Signs in as Ann (her household: Ann, who answered only her language, and her son Leo) and opens the survey. */
    private fun openSurvey() {
        driver.signIn("ann.member", "Ann#2025pass")
        steps.openAccountSettings()
        assertShows("Race, ethnicity, language questionnaire")
        steps.press("Race, ethnicity, language questionnaire")
        // The second member's row showing means the member list has loaded.
        assertShows("Leo Member")
    }

    @Test
    fun leosAnswersWithAnEthnicityAndASpokenLanguageAreStoredAndHisStatusTurnsComplete() {
        openSurvey()
        // Five lines starting from the heading: two rows, each a name followed by its status.
        val members = steps.inFront().dropWhile { it != "Select a member" }.take(5)
        assertEquals(listOf("Select a member", "Ann Member", " Incomplete", "Leo Member", " Not started"), members)

        steps.press("Leo Member")
        assertShows("For Leo Member")
        assertFalse(steps.enabled("Save"))
        steps.press("Asian")
        assertShows("Asian - non-specific")
        // Picking a race opens its list of specific groups.
        assertTrue(steps.inFront().containsAll(listOf("Chinese", "Filipino", "Japanese")))
        steps.press("Filipino")
        back()
        assertShows("For Leo Member")
        assertTrue(steps.inFront().containsAll(listOf("Asian", "Filipino")))
        assertTrue(steps.enabled("Save"))

        // The language list is searched by voice: the app asks the recogniser, which answers "spanish".
        steps.press("Select a language")
        assertShows("Korean")
        // Granted up front so that no permission prompt comes between the tap and the recogniser
        // request.
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        steps.press("Search by voice")
        // The recogniser request is only recorded, not run. receiveResult then answers it as if
        // the speech came back as "spanish".
        val asked = shadowOf(driver.app).nextStartedActivity
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.action)
        shadowOf(driver.current as Activity).receiveResult(asked, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("spanish")))
        // The filtered list appears only after recomposition, so each round settles Compose before
        // looking.
        assertTrue(driver.until { steps.settle(0); "Korean" !in steps.inFront() })
        steps.press("Spanish")
        // The search bar's leading icon leaves the list with the selection, as back does.
        steps.press("Back")
        assertShows("For Leo Member")
        assertTrue("Spanish" in steps.inFront())

        steps.press("Save")
        assertShows("Select a member")
        assertShows(" Complete")
        // The second member's stored answers: the chosen language, race and group ids, with every
        // flag false.
        assertEquals(json("""{"languages":[{"id":"spa"}],"races":[{"id":"2028-9"}],"ethnicities":[{"id":"2036-2"}],""" +
            """"isRaceOther":false,"isRaceIDontKnow":false,"isRacePreferNotToAnswer":false,"isLanguagePreferNotToAnswer":false}"""), rel(1002))
    }

    @Test
    fun saveFollowsChangesLeavingWithChangesAsksFirstAndPreferNotToAnswerClearsTheRaces() {
        openSurvey()
        // The first member's answers before any change. Leaving without saving must leave them as
        // they are.
        val stored = rel(1001)
        steps.press("Ann Member")
        assertShows("For Ann Member")
        assertTrue("English" in steps.inFront())
        assertFalse(steps.enabled("Save"))
        steps.press("Other")
        assertTrue(steps.enabled("Save"))
        steps.press("Other")
        // Unchecking returns the form to its stored answers, so Save follows the difference, not
        // whether anything was pressed.
        assertFalse(steps.enabled("Save"))

        steps.press("White")
        steps.press("European")
        back()
        assertTrue(steps.enabled("Save"))
        // A second back, from the form with unsaved changes, asks before leaving.
        back()
        assertShows("Leave without saving?")
        steps.press("Exit")
        assertShows("Select a member")
        assertEquals(stored, rel(1001))

        // Preferring not to answer hides the races and sends them cleared.
        steps.press("Ann Member")
        steps.press("White")
        steps.press("European")
        back()
        assertTrue(steps.inFront().containsAll(listOf("White", "European")))
        val preferNot = steps.controls("I prefer not to answer")
        // Invokes the first matching node's click action directly. steps.settle then lets the
        // screen recompose.
        preferNot.first().config[SemanticsActions.OnClick].action!!.invoke()
        steps.settle()
        assertFalse("White" in steps.inFront())
        assertTrue(steps.enabled("Save"))
        steps.press("Save")
        assertShows("Select a member")
        // Preferring not to answer stores races and ethnicities as empty lists with its flag true.
        // The stored language is kept.
        assertEquals(json("""{"languages":[{"id":"eng"}],"races":[],"ethnicities":[],""" +
            """"isRaceOther":false,"isRaceIDontKnow":false,"isRacePreferNotToAnswer":true,"isLanguagePreferNotToAnswer":false}"""), rel(1001))
        assertShows(" Complete")
    }
}
