/*
 * Robolectric tests of the first run. The first test goes through onboarding, checks the pager and
 * the onboarded flag, then launches again on the same driver to see that onboarding is skipped.
 * The second test ends onboarding by dragging past the last page. Both read the flag from the
 * Koin-held settings after the splash takes over.
 */
package com.dalredor.mycare

import androidx.viewpager2.widget.ViewPager2
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.screens.splash.SplashActivity
import com.dalredor.mycare.onBoarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** App start and onboarding on the first run. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh driver and server.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    /**
     * Reads the onboarded flag from the settings object registered in Koin.
     */
    private fun hasOnBoarded() =
        KoinJavaComponent.get<DalredorAppSettings>(DalredorAppSettings::class.java).hasOnBoarded

    @Test
    fun firstRunShowsOnboardingAndSignInReturnsToTheSplashWhichSkipsItAfterwards() {
        driver.launch()
        assertTrue(driver.until { driver.current is OnboardingActivity })
        val pager = driver.current!!.findViewById<ViewPager2>(R.id.onboarding_vp)
        // The pager has exactly three pages.
        assertEquals(3, pager.adapter!!.itemCount)
        assertTrue(driver.screen().contains("Your plan in your pocket"))

        driver.current!!.findViewById<android.view.View>(R.id.btn_signin).performClick()
        assertTrue(driver.until { driver.current is SplashActivity })
        // The flag is already set once the splash is current.
        assertTrue(hasOnBoarded())

        // The second launch uses the same driver and app, where the flag is now set.
        driver.launch()
        assertTrue(driver.until { driver.screen().contains("Forgot username or password?") })
        // Across both launches, only the first one started onboarding.
        assertEquals(1, driver.started.count { it is OnboardingActivity })
    }

    @Test
    fun swipingPastTheLastPageEndsOnboarding() {
        driver.launch()
        assertTrue(driver.until { driver.current is OnboardingActivity })
        val onboarding = driver.current!!
        val pager = onboarding.findViewById<ViewPager2>(R.id.onboarding_vp)
        // Jumps to the last page without animation, so no scroll is still running when the drag
        // starts.
        pager.setCurrentItem(2, false)
        driver.pass()
        // A drag past the end settles on the last page a second time.
        driver.swipeLeft(pager.getChildAt(0))
        assertTrue(driver.until { driver.current is SplashActivity })
        assertTrue(hasOnBoarded())
    }
}
