/*
 * Vets how the splash screen handles the downloaded configuration. Each test first changes the
 * server's configuration JSON or the server's state, then starts the app as a returning user. It
 * then checks which dialog the splash shows, whether the splash finishes, whether the sign-in form
 * ever appears, and what intent leaves the app. configure must run before start, because the
 * splash fetches the configuration when it launches. Dialog text is read from the latest dialog's
 * decor view, and waitForDialog puts the texts it saw into the assertion message when the wait
 * times out.
 */
package com.dalredor.mycare

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.screens.login.PkceLoginActivity
import com.dalredor.android.screens.splash.SplashActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Download and vetting of the configuration and the splash's routing. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    /**
     * Edits are made while holding the server's monitor, the same lock the other tests take for
     * server data, so a request being served never sees a half-changed object.
     */
    private fun configure(change: JsonObject.() -> Unit) = synchronized(driver.server) { driver.server.config().change() }

    /** A returning user starts the app; returns the splash. */
    private fun start(): SplashActivity {
        // Marking onboarding as done through Koin before launch sends the splash past onboarding
        // and on to the configuration checks.
        KoinJavaComponent.get<DalredorAppSettings>(DalredorAppSettings::class.java).hasOnBoarded = true
        // The cast throws if the launched activity is not a SplashActivity.
        return driver.launch() as SplashActivity
    }

    /**
     * This returns an empty list when no dialog has been shown yet.
     */
    private fun dialogTexts(): List<String> = driver.latestDialog()?.let { AppDriver.visible(it.window!!.decorView) } ?: emptyList()

    private fun waitForDialog(text: String) = assertTrue(dialogTexts().toString(), driver.until { text in dialogTexts() })

    /**
     * The sign-in form's link text is used as the sign that the splash went on to sign-in.
     */
    private fun signInFormShown() = "Forgot username or password?" in driver.screen()

    @Test
    fun pkceConfigurationOpensThePkceSignIn() {
        // With useIdentityProvider set to "pkce", the splash must hand over to PkceLoginActivity
        // instead of the usual form.
        configure { getAsJsonObject("authentication").addProperty("useIdentityProvider", "pkce") }
        val splash = start()
        assertTrue(driver.until { driver.current is PkceLoginActivity })
        // The splash finishes after handing over.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun invalidConfigurationShowsTheServerErrorAndClosesTheApp() {
        // Removing authScope makes the configuration fail its checks, and the user sees the
        // generic server message, not a field-specific one.
        configure { remove("authScope") }
        val splash = start()
        waitForDialog("We could not reach our servers. Please try again later.")
        (driver.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive button closes the app by finishing the splash.
        assertTrue(driver.until { splash.isFinishing })
        assertFalse(signInFormShown())
    }

    @Test
    fun informationDialogShowsOncePerSessionAndTheChainGoesOnAfterIt() {
        configure {
            addProperty("showInfoDialog", true)
            addProperty("infoDialogTitle", "Planned outage")
            addProperty("infoDialogMessage", "Claims are offline on Sunday.")
            addProperty("infoDialogButton", "Got it")
        }
        start()
        waitForDialog("Claims are offline on Sunday.")
        // While the info dialog is open, the chain stops short of sign-in.
        assertFalse(signInFormShown())
        (driver.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.until { signInFormShown() })

        // The dialog from the first start is kept so the second start can be checked for not
        // showing a new one.
        val dialog = driver.latestDialog()
        start()
        assertTrue(driver.until { signInFormShown() })
        // Either no dialog at all or the same object as before counts as not shown again. A fresh
        // dialog object would fail this check, because the comparison is by identity.
        assertTrue(driver.latestDialog() == null || driver.latestDialog() === dialog)
    }

    @Test
    fun badSignatureShowsItsDialogAndGoesNoFurther() {
        // Tampering with the signature makes verification fail before any other checks run.
        driver.server.tamperConfigSignature = true
        start()
        waitForDialog("The app configuration could not be verified. Please try again later.")
        // Passing three more seconds shows that the splash has stopped and is not just slow.
        driver.pass(3000)
        assertFalse(signInFormShown())
    }

    @Test
    fun olderVersionMustUpgradeThroughThePlayStore() {
        // Setting a minimum version code puts the app below it, which is the case named by this
        // test.
        configure { addProperty("minVersionCode", 8198292) }
        val splash = start()
        waitForDialog("Update required")
        (driver.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.until { splash.isFinishing })
        // driver.outside records the intents that leave the app, and single() requires exactly one
        // such intent, the store link.
        assertEquals("market://details?id=com.dalredor.mycare", driver.outside.single().dataString)
    }

    @Test
    fun maintenanceShowsTheConfiguredMessageAndItsButtonClosesTheApp() {
        configure {
            addProperty("showMaintenanceMessage", true)
            addProperty("maintenanceTitle", "Down for maintenance")
            addProperty("maintenanceMessage", "Back at 6 AM.")
            addProperty("maintenanceButton", "Close")
        }
        val splash = start()
        waitForDialog("Back at 6 AM.")
        (driver.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.until { splash.isFinishing })
        assertFalse(signInFormShown())
    }

    @Test
    fun offlineDeviceGetsTheConnectivityDialog() {
        val connectivity = driver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device read as offline. Closing the server as well means
        // no request can succeed anyway.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        driver.server.close()
        start()
        waitForDialog("You appear to be offline. Check your connection and try again.")
        assertFalse(signInFormShown())
    }
}
