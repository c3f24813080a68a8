package com.dalredor.android.subpages.accountsettings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.MemberPlanView
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.more.MoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Multiple plans, plan switching and adding another plan, from account settings (JOBS J23, J25). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MultiplePlansTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    private fun roots(v: View = driver.current!!.window.decorView): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()

    /** Lets time pass, then lays the Compose content out as a drawn frame would (nothing draws under Robolectric). */
    private fun settle(ms: Long = 300) {
        driver.pass(ms)
        roots().forEach { it.measureAndLayoutForTest() }
        driver.pass(50)
    }

    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        roots().forEach { add(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap(::texts)

    /** The innermost clickable that shows [text] (or has it as test tag). */
    private fun control(text: String) = nodes().last {
        it.config.contains(SemanticsActions.OnClick) && (text in texts(it) || it.config.getOrNull(SemanticsProperties.TestTag) == text)
    }

    private fun tap(text: String) {
        control(text).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun enabled(text: String) = !control(text).config.contains(SemanticsProperties.Disabled)

    private fun enter(label: String, value: String) {
        nodes().first { it.config.contains(SemanticsActions.SetText) && label in texts(it) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    private fun shows(text: String) = driver.until { settle(0); text in driver.screen() }

    /** The shown texts of the Android views inside [v] (plan cards are views inside Compose). */
    private fun viewTexts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> find(type: Class<T>, v: View = driver.current!!.window.decorView): List<T> = when {
        type.isInstance(v) -> listOf(type.cast(v))
        v is ViewGroup -> (0 until v.childCount).flatMap { find(type, v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun selectedMemberKey() = synchronized(driver.server) { driver.server.storedAccount("ann.member").get("selectedMemberKey").asLong }

    /** Signs in as Ann (a current plan and one that ended in 2023) and opens More → Account settings → Multiple plans. */
    private fun openMultiplePlans() {
        driver.signIn("ann.member", "Ann#2025pass")
        driver.current!!.findViewById<View>(com.dalredor.mycare.R.id.more_option).performClick()
        assertTrue(driver.until { driver.current is MoreActivity })
        driver.current!!.findViewById<View>(com.dalredor.android.more_tab.R.id.more_account_settings).performClick()
        assertTrue(driver.until { driver.current is AccountSettingsView })
        assertTrue(shows("Multiple plans"))
        tap("Multiple plans")
        assertTrue(shows("Currently Viewing"))
    }

    private fun openOtherPlans(): List<MemberPlanView> {
        tap("View your other plans")
        assertTrue(driver.until { settle(0); find(MemberPlanView::class.java).size == 2 })
        return find(MemberPlanView::class.java)
    }

    @Test
    fun switchingToTheEndedPlanSelectsItOnTheServerAndShowsItAsCurrentWhileTheCurrentPlanIsRefused() {
        openMultiplePlans()
        val card = viewTexts(driver.current!!.window.decorView)
        assertTrue(card.toString(), card.containsAll(listOf("ANN MEMBER", "January 1, 2025–December 31, 9999", "Dalredor Gold PPO")))
        assertFalse("Inactive" in card)

        // Newest first; the ended plan carries the inactive badge and has no dental plan.
        val plans = openOtherPlans()
        assertEquals(listOf("Cascade Manufacturing", "January 1, 2025–December 31, 9999", "Medical", "Dalredor Gold PPO",
            "Pharmacy", "Dalredor Rx", "Dental", "Dalredor Dental Plus"), viewTexts(plans[0]))
        assertEquals(listOf("Inactive", "Cascade Manufacturing", "January 1, 2022–December 31, 2023", "Medical",
            "Dalredor Bronze 2023", "Pharmacy", "Dalredor Rx"), viewTexts(plans[1]))

        // The staged plan starts as the current one: choosing it switches nothing.
        tap("View selected plan")
        settle(1000)
        assertEquals(1001, selectedMemberKey())
        assertTrue("View selected plan" in driver.screen())

        plans[1].performClick()
        tap("View selected plan")
        assertTrue(driver.until { settle(0); "Currently Viewing" in driver.screen() && "January 1, 2022–December 31, 2023" in viewTexts(driver.current!!.window.decorView) })
        assertEquals(1003, selectedMemberKey())
        assertTrue("Inactive" in viewTexts(driver.current!!.window.decorView))
    }

    @Test
    fun aFailingSwitchOffersRetryThreeTimesThenOnlySignOut() {
        openMultiplePlans()
        val plans = openOtherPlans()
        // Meanwhile the ended plan leaves the account: the server refuses to select it.
        synchronized(driver.server) { driver.server.storedAccount("ann.member").getAsJsonArray("memberKeys").asList().removeIf { it.asLong == 1003L } }
        plans[1].performClick()
        tap("View selected plan")

        repeat(3) {
            assertTrue(driver.until { driver.latestDialog() != null })
            val dialog = driver.latestDialog() as AlertDialog
            assertEquals(listOf("Unable to switch plans", "We could not switch your plan. Please try again.", "(Sign out)", "(Retry)"),
                AppDriver.visible(dialog.window!!.decorView))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle()
        }
        assertTrue(driver.until { driver.latestDialog() != null })
        val last = driver.latestDialog() as AlertDialog
        assertEquals(listOf("Unable to switch plans", "We could not switch your plan. Please sign out and sign in again.", "(Sign out)"),
            AppDriver.visible(last.window!!.decorView))
        assertEquals(1001, selectedMemberKey())

        last.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(driver.until { driver.loginFormShown() })
    }

    private fun enterMember(first: String, last: String, dateOfBirth: String, zip: String) {
        enter("Enter your first name", first)
        enter("Enter your last name", last)
        enter("MM/DD/YYYY", dateOfBirth)
        enter("Enter your zip code", zip)
    }

    @Test
    fun addAnotherPlanWithMemberIdAndSuffixRegistersItAndReturnsToAccountSettings() {
        openMultiplePlans()
        tap("Add another Dalredor plan")
        assertTrue(shows("Confirm your plan using"))
        enterMember("Leo", "Member", "09302015", "98101")
        tap("Member ID and suffix")
        enter("Member ID from your ID card", "900100001")
        enter("01", "02")
        tap("attestation")
        assertTrue(enabled("Continue"))

        tap("Continue")
        assertTrue(shows("Your account is now connected to your plan."))
        assertEquals("[1001,1003,1002]", driver.server.storedAccount("ann.member").get("memberKeys").toString())
        tap("Return to account settings")
        assertTrue(shows("Contact information"))
    }

    @Test
    fun theFormsChecksGateContinueAndEachMismatchShowsItsBanner() {
        openMultiplePlans()
        tap("Add another Dalredor plan")
        assertTrue(shows("Confirm your plan using"))
        enterMember("Leo", "Member", "09302015", "98101")
        enter("Last 4 digits of your SSN", "1234")
        assertFalse(enabled("Continue"))
        tap("attestation")
        assertTrue(enabled("Continue"))

        // Each field out of its bounds keeps Continue off until it is right again.
        for ((label, wrong, right) in listOf(
            Triple("Enter your first name", "Leopoldina-Maria", "Leo"),
            Triple("Enter your last name", "M".repeat(33), "Member"),
            Triple("MM/DD/YYYY", "0930201", "09302015"),
            Triple("Enter your zip code", "981011", "981011234"),
            Triple("Last 4 digits of your SSN", "123", "1234"),
        )) {
            enter(label, wrong)
            assertFalse(label, enabled("Continue"))
            enter(label, right)
            assertTrue(label, enabled("Continue"))
        }

        // Leo has no Social Security number on file: the personal-information banner.
        tap("Continue")
        assertTrue(shows("Your personal information does not match our records."))
        tap("Member ID and suffix")
        assertFalse(enabled("Continue"))
        enter("Member ID from your ID card", "900100001")
        enter("01", "2")
        assertFalse(enabled("Continue"))
        enter("01", "03")
        assertTrue(enabled("Continue"))
        tap("Continue")
        assertTrue(shows("We could not find a plan with this information."))
        assertFalse("Your personal information does not match our records." in driver.screen())
        assertEquals("[1001,1003]", driver.server.storedAccount("ann.member").get("memberKeys").toString())
    }
}
