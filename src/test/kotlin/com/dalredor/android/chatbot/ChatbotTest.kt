/*
 * Robolectric tests that drive the chatbot screen through an AppDriver. Each test reaches the
 * screen by tapping through the real activities, waits with driver.until for text to appear in
 * driver.screen(), and fills or reads the rendered Adaptive Card inputs. The fields and tap
 * helpers search only views that are currently shown, so a card that is hidden or replaced is
 * never matched. One test renders a card straight into a bare AppCompatActivity to check the input
 * renderers and the arguments a submit serializes.
 */
package com.dalredor.android.chatbot

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.dalredor.android.customviews.HintEditText
import com.dalredor.android.extensions.deserializeToAdaptiveCards
import com.dalredor.android.model.PMAdaptiveCard
import com.dalredor.android.model.PMSubmitAction
import com.dalredor.android.network.ScoutScenario
import com.dalredor.android.screens.chatbot.ChatbotActivity
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.more.MoreActivity
import com.dalredor.mycare.more.sendfeedback.SendFeedbackActivity
import com.dalredor.mycare.onBoarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The chatbot: Adaptive Cards over the chatbot WebSocket, opened from the sign-in
 * screen's chat link, the More tab's express help card and the feedback survey tile.
 */
@RunWith(RobolectricTestRunner::class)
class ChatbotTest {
    /**
     * Each test method gets its own instance, and so a new driver. No activities or server state
     * carry over between tests.
     */
    private val driver = AppDriver()

    /**
     * This runs after every test, including a failing one. It destroys each started activity and
     * closes the driver's server.
     */
    @After
    fun tearDown() = driver.close()

    /**
     * Collects views of [type] depth-first, parent before children, in child-index order. A view
     * that is not shown prunes its whole subtree. The root itself counts when it matches, so
     * passing a button's own view returns just that button. The order is what lets tests
     * destructure inputs in layout order.
     */
    private fun <T : View> shown(type: Class<T>, root: View): List<T> =
        if (!root.isShown) emptyList() else listOfNotNull(root.takeIf(type::isInstance)?.let(type::cast)) +
            (0 until ((root as? ViewGroup)?.childCount ?: 0)).flatMap { shown(type, (root as ViewGroup).getChildAt(it)) }

    /**
     * Destructuring this list expects at least as many fields as names. With fewer fields,
     * componentN throws.
     */
    private fun fields(root: View = driver.current!!.window.decorView) = shown(HintEditText::class.java, root)

    /**
     * Clicks the first shown Button whose text equals [text] exactly, and throws
     * NoSuchElementException when none does. Unlike AppDriver.tap it lets no time pass, so callers
     * follow it with driver.until.
     */
    private fun tap(text: String, root: View = driver.current!!.window.decorView) =
        shown(Button::class.java, root).first { it.text == text }.performClick()

    /** From the first start to the sign-in screen, then its "Questions? Chat with us" link. */
    private fun openHealthBot(): ChatbotActivity {
        driver.launch()
        // A first start lands on onboarding, not on the login form, so its Sign in button must be
        // pressed before the chat link exists.
        assertTrue(driver.until { driver.current is OnboardingActivity })
        driver.current!!.findViewById<View>(R.id.btn_signin).performClick()
        assertTrue(driver.until { driver.loginFormShown() })
        driver.current!!.findViewById<View>(R.id.chatbot_link).performClick()
        // This waits for the first card's title, not only for the activity to start. The retry
        // test shows this card is absent while disconnected.
        assertTrue(driver.until { driver.screen().contains("Check eligibility") })
        // The cast throws if some other activity ended up on top.
        return driver.current as ChatbotActivity
    }

    @Test
    fun eligibilityCheckFromTheSignInScreensChatLink() {
        openHealthBot()
        assertTrue(driver.screen().contains("Hi, I'm Scout. I can check a member's coverage."))
        // The form's three inputs in layout order.
        val (memberId, birthDate, zip) = fields()
        memberId.text = "900100001"
        // Only digits are typed here. The date renderer adds the slashes, which is why the
        // submission below reads 04/12/1985.
        birthDate.text = "04121985"
        zip.text = "98101"
        tap("Check coverage")

        assertTrue(driver.until { driver.screen().contains("Coverage found") })
        val screen = driver.screen()
        // The form is replaced by its submission card: each input's title and value, then the button's title.
        assertEquals(listOf("Member ID: 900100001", "MM/DD/YYYY: 04/12/1985", "ZIP code: 98101", "Check coverage"),
            screen.subList(screen.indexOf("Member ID: 900100001"), screen.indexOf("Coverage found")))
        // The form card is removed, not merely disabled.
        assertFalse(screen.contains("Check eligibility"))
        assertTrue(screen.contains("Coverage is active."))

        // Turning the device makes the screen again: the whole conversation stays, each card once.
        driver.rotate()
        assertEquals(screen, driver.screen())

        val chatbot = driver.current!!
        chatbot.findViewById<View>(R.id.close_button).performClick()
        // The close button finishes the chatbot activity itself.
        assertTrue(chatbot.isFinishing)
    }

    /** Signed in, from the dashboard's More to [link] of the More tab. */
    private fun moreTab(link: Int) {
        driver.signIn("ann.member", "Ann#2025pass")
        driver.current!!.findViewById<View>(R.id.more_option).performClick()
        assertTrue(driver.until { driver.current is MoreActivity })
        // Zero means staying on the More tab, which the express help test uses.
        if (link != 0) driver.current!!.findViewById<View>(link).performClick()
    }

    @Test
    fun feedbackSurveyFromSendFeedbackTakesTheSignedInMembersRating() {
        moreTab(R.id.more_feedback_link)
        assertTrue(driver.until { driver.current is SendFeedbackActivity })
        driver.current!!.findViewById<View>(R.id.dalredor_listens_survey).performClick()
        assertTrue(driver.until { driver.screen().contains("Hi Ann, how likely are you to recommend Dalredor to a friend or colleague?") })
        // Each survey step shows exactly one input. single() fails if the previous card's field
        // were still on screen.
        fields().single().text = "9"
        tap("Next")
        assertTrue(driver.until { driver.screen().contains("You rated us 9 out of 10.") })
        fields().single().text = "Finding care is easy"
        tap("Send feedback")
        assertTrue(driver.until { driver.screen().any { it.startsWith("Thank you, Ann!") } })
        // The answer is checked where the server stored it. The feedback array must hold exactly
        // one entry.
        val feedback = driver.server.storedAccount("ann.member").getAsJsonArray("feedback").single().asJsonObject
        assertEquals(9 to "Finding care is easy", feedback["score"].asInt to feedback["comments"].asString)
    }

    @Test
    fun expressHelpCardsChatLinkOpensTheChatbot() {
        moreTab(0)
        // The parentheses come from AppDriver.screen's formatting of a clickable control.
        assertTrue(driver.until { driver.screen().contains("(Chat with Scout)") })
        tap("Chat with Scout")
        assertTrue(driver.until { driver.current is ChatbotActivity && driver.screen().contains("Check eligibility") })
    }

    @Test
    fun inputRenderersKeepNumbersPlainMaskDatesAndLimitText() {
        // A bare activity with no app screens, so only the rendered card is on it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // One number input has a default of 0 and the other a non-zero default. The text input's
        // maxLength is 4. The submit data repeats the text input's id to show which value wins.
        val card = """{"attachments": [{"content": {"type": "AdaptiveCard", "version": "1.1", "body": [
            {"type": "Input.Number", "id": "score", "placeholder": "Score", "value": 0},
            {"type": "Input.Number", "id": "visits", "placeholder": "Visits", "value": 3},
            {"type": "Input.Date", "id": "dob", "placeholder": "Birth date"},
            {"type": "Input.Text", "id": "name", "placeholder": "Name", "maxLength": 4}],
            "actions": [{"type": "Action.Submit", "title": "Send", "data": {"step": "intro", "name": "ignored"}}]}}]}"""
            .deserializeToAdaptiveCards().adaptiveCards.single().adaptiveCard
        // Collects the serialized arguments of each onSend call. The test expects exactly one.
        val sent = mutableListOf<String>()
        val callback = object : AdaptiveCardCallbackInterface {
            override fun onReplace(oldCard: PMAdaptiveCard, newCard: PMAdaptiveCard) {}
            override fun onSend(submitAction: PMSubmitAction, renderedAdaptiveCard: PMRenderedAdaptiveCard) {
                sent += AdaptiveCardUtil.getSerializedArguments(submitAction.submitAction, renderedAdaptiveCard)
            }
            override fun onOpenUrl(scenario: ScoutScenario) {}
        }
        val rendered = PMAdaptiveCardRenderer.instance.render(activity, activity.supportFragmentManager, card,
            AdaptiveCardAction(callback), AdaptiveCardWrapper.instance.hostConfig)
        activity.setContentView(LinearLayout(activity).apply { addView(rendered.view) })
        // Layout order follows body order.
        val (score, visits, dob, name) = fields(activity.window.decorView)

        // Numbers: a default of 0 leaves the field empty under its placeholder; numeric keyboard, no mask.
        assertEquals("" to "Score", score.text to score.getHint())
        assertEquals("3", visits.text)
        assertEquals(InputType.TYPE_CLASS_NUMBER, score.inputType)
        // Dates: typed digits take the ##/##/#### mask, anything past it is dropped.
        assertEquals(InputType.TYPE_CLASS_DATETIME, dob.inputType)
        // Ten digits are typed: the first eight fill the mask and the trailing 77 is dropped.
        dob.text = "0412198577"
        assertEquals("04/12/1985", dob.text)
        // A partial date is masked only as far as it was typed, so there is no trailing slash.
        dob.text = "0412"
        assertEquals("04/12", dob.text)
        // Text: maxLength cuts what is typed.
        name.text = "Alexander"
        assertEquals("Alex", name.text)

        // Submitting sends every input by id, the action's data overriding an input of the same id.
        tap("Send", rendered.view)
        // Traced: score is sent as the empty field, visits as 3, dob as the partial 04/12, name as
        // the data's "ignored", and step is added from the data.
        assertEquals("""{"score":"","visits":"3","dob":"04/12","name":"ignored","step":"intro"}""", sent.single())
    }

    @Test
    fun aLostConnectionShowsTheRetryViewAndRetryReconnects() {
        openHealthBot()
        // This is the lost connection the test is about. After it, the retry view must show and
        // the card must go.
        driver.server.restartChatbot()
        val retry = driver.current!!.findViewById<View>(R.id.error_control_layout)
        assertTrue(driver.until { retry.isShown })
        // The card is cleared while disconnected, so its return after the click shows that the
        // chatbot reconnected.
        assertFalse(driver.screen().contains("Check eligibility"))

        retry.performClick()
        assertTrue(driver.until { driver.screen().contains("Check eligibility") })
        // The retry view hides itself once reconnected.
        assertFalse(retry.isShown)
    }
}
