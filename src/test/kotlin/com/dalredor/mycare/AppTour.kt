package com.dalredor.mycare

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts the app from its launcher against the stand-in server and
 * plays a user through it, printing what each screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppTour {
    private val driver = AppDriver()

    private fun show(title: String) {
        println("\n=== $title (${driver.current?.javaClass?.simpleName})")
        driver.screen().forEach { println("  $it") }
        driver.latestDialog()?.let { dialog ->
            println("  dialog:")
            AppDriver.visible(dialog.window!!.decorView).forEach { println("    $it") }
        }
    }

    private fun tap(id: Int) = driver.current!!.findViewById<View>(id).performClick()

    @Test
    fun tour() {
        try {
            driver.launch()
            driver.until { driver.current?.javaClass?.simpleName == "OnboardingActivity" }
            show("First run: onboarding")
            tap(R.id.btn_signin)
            driver.until { driver.screen().contains("Forgot username or password?") }
            show("Sign-in screen")
        } finally {
            driver.close()
        }
    }
}
