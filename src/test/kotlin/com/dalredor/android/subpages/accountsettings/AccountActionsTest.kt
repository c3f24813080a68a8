/*
 * Drives the Contact information account actions end to end against the test server: changing the
 * email, changing the password, deleting passkeys and deleting the account. Each test signs in,
 * either straight through the driver or through the PKCE browser flow that the steps play. It then
 * walks to a row with AccountSettingsSteps and acts on the Compose screen or dialog. Finally it
 * checks both what is shown and the account record the server stores, which is read and edited
 * only inside synchronized(driver.server). The Choreographer is paused in init, before any test
 * body runs, so frames advance only when the steps move the clock.
 */
package com.dalredor.android.subpages.accountsettings

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.dalredor.android.screens.login.PkceLoginActivity
import com.dalredor.mycare.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The account actions of contact information: email, password, passkeys, delete account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountActionsTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own driver and steps, and
     * tearDown closes that driver.
     */
    private val driver = AppDriver()
    private val steps = AccountSettingsSteps(driver)

    init {
        // Frames follow the clock: the buttons' endless spinners would keep idle() from returning.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() = driver.close()

    /**
     * Lays the screen out and retries through driver.until, so text that arrives after a server
     * answer still counts.
     */
    private fun shows(text: String) = driver.until { text in steps.screen() }

    /**
     * The stored JSON record of the signed-in test account, or null once the server has deleted
     * it, as the delete-account test asserts; it takes the same server lock that the tests' edits
     * hold.
     */
    private fun account() = synchronized(driver.server) { driver.server.storedAccount("ann.member") }

    @Test
    fun changeEmailUpdatesTheAccountAndItsDialogSignsOut() {
        driver.signIn("ann.member", "Ann#2025pass")
        steps.openAccountSettings("Contact information", "Change your email")
        steps.enter("Enter your new email address", "ann.new@example.com")
        steps.enter("Enter your confirm new email address", "ann.new@example.com")
        steps.tap("Update email address")
        // The update finishes after the tap returns, so the dialog text is awaited rather than
        // read once; the stored email is checked only after the dialog confirms.
        assertTrue(driver.until { "Your email address was updated. Please sign in again." in steps.dialog() })
        assertEquals("ann.new@example.com", account().get("email").asString)

        // Signing out from the dialog must both bring back the login form and leave the Koin
        // session unauthorized.
        steps.tapInDialog("Sign out")
        assertTrue(driver.until { driver.loginFormShown() })
        assertFalse(steps.session.isAuthorized)
    }

    @Test
    fun updateNeedsTwoEqualValidEmailsAndARefusalShowsTheError() {
        driver.signIn("ann.member", "Ann#2025pass")
        steps.openAccountSettings("Contact information", "Change your email")
        // With both fields empty the button starts disabled.
        assertFalse(steps.enabled("Update email address"))
        steps.enter("Enter your new email address", "ann.new@example")
        // A malformed address shows its message as soon as the first field holds it, before the
        // confirm field is filled.
        assertTrue(steps.screen().contains("Enter a valid email address."))
        steps.enter("Enter your confirm new email address", "ann.new@example")
        assertFalse(steps.enabled("Update email address"))

        // Two valid but different addresses clear the format message and show the mismatch message
        // instead, keeping the button disabled.
        steps.enter("Enter your new email address", "ben.hmo@example.com")
        steps.enter("Enter your confirm new email address", "ben.hmo@example.org")
        assertFalse(steps.screen().contains("Enter a valid email address."))
        assertTrue(steps.screen().contains("The email addresses do not match."))
        assertFalse(steps.enabled("Update email address"))
        steps.enter("Enter your confirm new email address", "ben.hmo@example.com")
        assertFalse(steps.screen().contains("The email addresses do not match."))
        assertTrue(steps.enabled("Update email address"))

        // Ben's address is taken: the server refuses and the account keeps its email.
        steps.tap("Update email address")
        // The refusal leaves the stored email at the account's original value.
        assertTrue(shows("We could not update your email address. Please try again."))
        assertEquals("ann.member@example.com", account().get("email").asString)
    }

    @Test
    fun changePasswordSignsOutAndTheNextSignInScreenOpensTheResetPage() {
        steps.signInWithPkce("ann.member", "Ann#2025pass")
        steps.openAccountSettings("Contact information", "Change your password")
        steps.tap("Sign out and change password")
        assertTrue(driver.until { !steps.session.isAuthorized })
        // customTab pops the last opened tab's URL; the app must have opened the server's logout
        // endpoint with a query.
        val logout = steps.customTab()
        assertTrue(logout, logout.startsWith(driver.server.baseUrl() + "v2/logout?"))

        // The browser ends the session and returns to the app's sign-in screen, which opens the reset page.
        steps.openRedirectOf(logout)
        assertTrue(driver.until { driver.current is PkceLoginActivity })
        // The reset URL carries the token the server stored on the account; the EXTRA_SESSION
        // check shows the page was opened as a custom tab and not as a plain link.
        val reset = "https://login.insurer.example/reset-password?token=" + account().get("passwordResetToken").asString
        assertTrue(driver.until { driver.outside.any { it.dataString == reset && it.hasExtra(CustomTabsIntent.EXTRA_SESSION) } })
    }

    @Test
    fun deletePasskeyFetchesAndDeletesThePasskeys() {
        driver.signIn("ann.member", "Ann#2025pass")
        steps.openAccountSettings("Contact information", "Delete passkey")
        // The account starts with two passkeys, so the drop to zero proves the deletion reached
        // the server.
        assertEquals(2, account().getAsJsonArray("passkeys").size())
        steps.tap("Delete passkey")
        assertTrue(shows("Your passkeys were deleted."))
        assertEquals(0, account().getAsJsonArray("passkeys").size())
        // Buttons appear in the screen listing in parentheses, so the missing entry means the
        // delete button is gone.
        assertFalse(steps.screen().contains("(Delete passkey)"))
    }

    @Test
    fun aRefusedPasskeyDeletionShowsTheErrorAndKeepsTheButton() {
        driver.signIn("ann.member", "Ann#2025pass")
        steps.openAccountSettings("Contact information", "Delete passkey")
        // Meanwhile the account's email changed elsewhere: the server refuses the session's old one.
        synchronized(driver.server) { account().addProperty("email", "ann.elsewhere@example.com") }
        steps.tap("Delete passkey")
        assertTrue(shows("We could not delete your passkeys. Please try again."))
        assertFalse(steps.screen().contains("Your passkeys were deleted."))
        // After a refusal the button is enabled again for another try, and both passkeys stay
        // stored.
        assertTrue(steps.enabled("Delete passkey"))
        assertEquals(2, account().getAsJsonArray("passkeys").size())
    }

    @Test
    fun deleteAccountReauthenticatesWithTheDeleteScopeDeletesTheRegistrationAndSignsOut() {
        steps.signInWithPkce("ann.member", "Ann#2025pass")
        steps.openAccountSettings("Contact information", "Delete your account")
        steps.tap("I understand that deleting my account cannot be undone.")
        steps.tap("Continue")
        // Continue opens a confirming dialog, and its delete button starts a new sign-in.
        assertTrue(steps.dialog().contains("Are you sure you want to delete your account?"))
        steps.tapInDialog("Delete your account")

        val authorize = Uri.parse(steps.customTab())
        // The new authorization asks for the delete:profile scope on top of the usual ones.
        assertEquals("openid offline_access email delete:profile", authorize.getQueryParameter("scope"))
        // Kept so the check below can tell the account settings screen that the sign-in returns to
        // from the one that started it.
        val settings = driver.current
        // The server plays the browser sign-in and answers with the redirect link, which the
        // driver hands to the app.
        driver.openLink(driver.server.signInAsBrowser(authorize.toString(), "ann.member", "Ann#2025pass"))
        // Its own state brings the sign-in back to account settings, which deletes the registration.
        assertTrue(driver.until { driver.current is AccountSettingsView && driver.current !== settings })
        assertTrue(driver.until { "Your account was deleted." in steps.dialog() })
        // A null record means the server removed the registration before the success dialog
        // showed.
        assertNull(account())

        steps.tapInDialog("Continue")
        assertFalse(steps.session.isAuthorized)
        // Continue signs out locally and opens the logout tab, as the password change does.
        assertTrue(steps.customTab().startsWith(driver.server.baseUrl() + "v2/logout?"))
    }

    @Test
    fun continueFollowsTheAttestationAndCancelKeepsTheAccount() {
        driver.signIn("ann.member", "Ann#2025pass")
        steps.openAccountSettings("Contact information", "Delete your account")
        // Continue stays off until the attestation is ticked; a second tap unticks it and disables
        // Continue again.
        assertFalse(steps.enabled("Continue"))
        steps.tap("I understand that deleting my account cannot be undone.")
        assertTrue(steps.enabled("Continue"))
        steps.tap("I understand that deleting my account cannot be undone.")
        assertFalse(steps.enabled("Continue"))

        steps.tap("I understand that deleting my account cannot be undone.")
        steps.tap("Continue")
        assertTrue(steps.dialog().contains("Are you sure you want to delete your account?"))
        steps.tapInDialog("Cancel")
        // Cancel closes the dialog without starting anything.
        assertTrue(steps.dialog().isEmpty())
        // Started activities are processed first, so an empty outside list proves that no browser
        // tab was opened.
        driver.followStartedActivity()
        assertTrue(driver.outside.isEmpty())
        assertTrue(steps.session.isAuthorized)
        // The session stays authorized and the account is never marked deleted.
        assertFalse(account().has("deleted"))
    }
}
