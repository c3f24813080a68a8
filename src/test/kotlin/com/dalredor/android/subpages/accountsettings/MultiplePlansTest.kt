/*
 * Exercises Multiple plans: the current-plan card, the list of other plans, switching plans and
 * adding another plan from the member's details. Plan cards are Android views inside Compose, so
 * their texts and instances are found by walking the view hierarchy, while buttons are pressed
 * through the Compose semantics helpers. Results on the server are read from the stored account's
 * selected member key and member key list. Each test starts with openMultiplePlans, which leaves
 * the Currently Viewing page showing.
 */
package com.dalredor.android.subpages.accountsettings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.MemberPlanView
import com.dalredor.mycare.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Multiple plans, plan switching and adding another plan, from account settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MultiplePlansTest {
    private val driver = AppDriver()
    private val steps = AccountSettingsSteps(driver)

    @After
    fun tearDown() = driver.close()

    /** The shown texts of the Android views inside [v] (plan cards are views inside Compose). */
    private fun viewTexts(v: View): List<String> = when {
        // Views that are not shown are skipped with their subtrees, so hidden labels such as a
        // badge do not count.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> find(type: Class<T>, v: View = driver.current!!.window.decorView): List<T> = when {
        // A matching view is returned without searching inside it, so nested matches are not
        // listed twice.
        type.isInstance(v) -> listOf(type.cast(v))
        v is ViewGroup -> (0 until v.childCount).flatMap { find(type, v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Read under the server lock; asLong throws if the account has no selected key.
     */
    private fun selectedMemberKey() = synchronized(driver.server) { driver.server.storedAccount("ann.member").get("selectedMemberKey").asLong }

    /** Signs in as Ann (a current plan and one that ended in 2023) and opens More → Account settings → Multiple plans. */
    private fun openMultiplePlans() {
        driver.signIn("ann.member", "Ann#2025pass")
        steps.openAccountSettings()
        assertTrue(steps.shows("Multiple plans"))
        steps.press("Multiple plans")
        assertTrue(steps.shows("Currently Viewing"))
    }

    private fun openOtherPlans(): List<MemberPlanView> {
        steps.press("View your other plans")
        // Waits, laying out at each look, until exactly two plan cards exist, so the returned list
        // has both the current and the ended plan.
        assertTrue(driver.until { steps.settle(0); find(MemberPlanView::class.java).size == 2 })
        return find(MemberPlanView::class.java)
    }

    @Test
    fun switchingToTheEndedPlanSelectsItOnTheServerAndShowsItAsCurrentWhileTheCurrentPlanIsRefused() {
        openMultiplePlans()
        val card = viewTexts(driver.current!!.window.decorView)
        // The current card lacks the Inactive badge that the ended plan shows.
        assertTrue(card.toString(), card.containsAll(listOf("ANN MEMBER", "January 1, 2025–December 31, 9999", "Dalredor Gold PPO")))
        assertFalse("Inactive" in card)

        // Newest first; the ended plan carries the inactive badge and has no dental plan.
        val plans = openOtherPlans()
        assertEquals(listOf("Cascade Manufacturing", "January 1, 2025–December 31, 9999", "Medical", "Dalredor Gold PPO",
            "Pharmacy", "Dalredor Rx", "Dental", "Dalredor Dental Plus"), viewTexts(plans[0]))
        assertEquals(listOf("Inactive", "Cascade Manufacturing", "January 1, 2022–December 31, 2023", "Medical",
            "Dalredor Bronze 2023", "Pharmacy", "Dalredor Rx"), viewTexts(plans[1]))

        // The staged plan starts as the current one: choosing it switches nothing.
        steps.press("View selected plan")
        steps.settle(1000)
        // Key 1001 is still selected, showing that confirming the staged current plan sent no
        // switch.
        assertEquals(1001, selectedMemberKey())
        assertTrue("View selected plan" in driver.screen())

        // Clicking the card stages that plan, and the switch happens only on the press below.
        plans[1].performClick()
        steps.press("View selected plan")
        // Both the header and the ended plan's dates must show before the server key is checked.
        assertTrue(driver.until { steps.settle(0); "Currently Viewing" in driver.screen() && "January 1, 2022–December 31, 2023" in viewTexts(driver.current!!.window.decorView) })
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
        steps.press("View selected plan")

        // Each of the three failures offers Retry as the positive button, which sends the switch
        // again.
        repeat(3) {
            assertTrue(driver.until { driver.latestDialog() != null })
            val dialog = driver.latestDialog() as AlertDialog
            assertEquals(listOf("Unable to switch plans", "We could not switch your plan. Please try again.", "(Sign out)", "(Retry)"),
                AppDriver.visible(dialog.window!!.decorView))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            steps.settle()
        }
        assertTrue(driver.until { driver.latestDialog() != null })
        val last = driver.latestDialog() as AlertDialog
        // After three retries the fourth dialog drops Retry, and its positive button is Sign out.
        assertEquals(listOf("Unable to switch plans", "We could not switch your plan. Please sign out and sign in again.", "(Sign out)"),
            AppDriver.visible(last.window!!.decorView))
        // The failed switches left the selection at 1001.
        assertEquals(1001, selectedMemberKey())

        last.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(driver.until { driver.loginFormShown() })
    }

    /**
     * Fills the four fields both identification methods share.
     */
    private fun enterMember(first: String, last: String, dateOfBirth: String, zip: String) {
        steps.enter("Enter your first name", first)
        steps.enter("Enter your last name", last)
        steps.enter("MM/DD/YYYY", dateOfBirth)
        steps.enter("Enter your zip code", zip)
    }

    @Test
    fun addAnotherPlanWithMemberIdAndSuffixRegistersItAndReturnsToAccountSettings() {
        openMultiplePlans()
        steps.press("Add another Dalredor plan")
        assertTrue(steps.shows("Confirm your plan using"))
        enterMember("Leo", "Member", "09302015", "98101")
        steps.press("Member ID and suffix")
        steps.enter("Member ID from your ID card", "900100001")
        // The suffix field is found by its placeholder "01".
        steps.enter("01", "02")
        // The attestation is found through its content description or test tag, which controls
        // also matches.
        steps.press("attestation")
        assertTrue(steps.enabled("Continue"))

        steps.press("Continue")
        assertTrue(steps.shows("Your account is now connected to your plan."))
        // The new plan's key 1002 is appended after the existing ones.
        assertEquals("[1001,1003,1002]", driver.server.storedAccount("ann.member").get("memberKeys").toString())
        steps.press("Return to account settings")
        assertTrue(steps.shows("Contact information"))
    }

    @Test
    fun theFormsChecksGateContinueAndEachMismatchShowsItsBanner() {
        openMultiplePlans()
        steps.press("Add another Dalredor plan")
        assertTrue(steps.shows("Confirm your plan using"))
        enterMember("Leo", "Member", "09302015", "98101")
        steps.enter("Last 4 digits of your SSN", "1234")
        assertFalse(steps.enabled("Continue"))
        steps.press("attestation")
        assertTrue(steps.enabled("Continue"))

        // Each field out of its bounds keeps Continue off until it is right again.
        for ((label, wrong, right) in listOf(
            Triple("Enter your first name", "Leopoldina-Maria", "Leo"),
            Triple("Enter your last name", "M".repeat(33), "Member"),
            Triple("MM/DD/YYYY", "0930201", "09302015"),
            Triple("Enter your zip code", "981011", "981011234"),
            Triple("Last 4 digits of your SSN", "123", "1234"),
        )) {
            steps.enter(label, wrong)
            assertFalse(label, steps.enabled("Continue"))
            steps.enter(label, right)
            assertTrue(label, steps.enabled("Continue"))
        }

        // Leo has no Social Security number on file: the personal-information banner.
        steps.press("Continue")
        assertTrue(steps.shows("Your personal information does not match our records."))
        steps.press("Member ID and suffix")
        // Switching to Member ID and suffix disables Continue until the new fields are filled.
        assertFalse(steps.enabled("Continue"))
        steps.enter("Member ID from your ID card", "900100001")
        // A one-digit suffix keeps Continue off; two digits enable it.
        steps.enter("01", "2")
        assertFalse(steps.enabled("Continue"))
        steps.enter("01", "03")
        assertTrue(steps.enabled("Continue"))
        steps.press("Continue")
        assertTrue(steps.shows("We could not find a plan with this information."))
        // The not-found banner replaces the personal-information one, and the member keys stay
        // unchanged.
        assertFalse("Your personal information does not match our records." in driver.screen())
        assertEquals("[1001,1003]", driver.server.storedAccount("ann.member").get("memberKeys").toString())
    }
}
