/*
 * Shows a three-page swipeable introduction with a row of page dots and logs analytics for each
 * page shown, each swipe direction and each way of leaving. The ViewPager2 callback keeps the dots
 * in step with the selected page. Both exits, a further swipe past the last page or the sign-in
 * button, go through onboardingComplete. That method stores the onboarded flag in the
 * Koin-provided settings, opens the splash screen and finishes this activity. The companion lets
 * other code start this screen or read the flag without an instance.
 */
package com.dalredor.mycare.onBoarding

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.onBoarding.OnboardingAnalyticsProvider
import com.dalredor.android.screens.splash.SplashActivity
import com.dalredor.mycare.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

private const val SHARED_PREFS = "sharedPrefs"

class OnboardingActivity : AppCompatActivity(), KoinComponent {

    private lateinit var onBoardingItemsAdapter: OnBoardingItemsAdapter
    private lateinit var indicatorsContainer: LinearLayout
    private lateinit var loginButton: Button
    /**
     * Resolved lazily through Koin on first access, which happens in onboardingComplete.
     */
    private val dalredorAppSetting: DalredorAppSettings by inject()

    companion object {
        @JvmStatic
        fun goToOnOnboarding(context: Context) {
            ContextCompat.startActivity(context, Intent(context, OnboardingActivity::class.java), null)
        }
        // The answer comes from the settings object resolved through Koin's global context, not
        // from the context argument.
        fun hasOnboarded(context: Context): Boolean {
            return KoinJavaComponent.inject<DalredorAppSettings>(DalredorAppSettings::class.java).value.hasOnBoarded
        }
    }

    /**
     * Order matters: setupIndicator reads the adapter's item count, so setOnBoardingItems must run
     * first, and setCurrentIndicator(0) needs the indicator container that setupIndicator assigns.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        setOnBoardingItems()
        setupIndicator()
        setCurrentIndicator(0)
        signInClick()
    }

    private fun setOnBoardingItems() {
        // The list order fixes page positions 0, 1 and 2, which the callback's analytics branches
        // and last-page exit check depend on.
        onBoardingItemsAdapter = OnBoardingItemsAdapter(listOf(
            OnBoardingItem(
                R.drawable.ic_on_boarding_screen_1,
                getString(R.string.on_boarding_first_title_message),
                getString(R.string.on_boarding_first_paragraph_message)
            ),
            OnBoardingItem(
                R.drawable.ic_on_boarding_screen_2,
                getString(R.string.on_boarding_second_title_message),
                getString(R.string.on_boarding_second_paragraph_message)
            ),
            OnBoardingItem(
                R.drawable.ic_on_boarding_screen_3,
                getString(R.string.on_boarding_third_title_message),
                getString(R.string.on_boarding_third_paragraph_message)
            )
        ))

        val onboardingViewPager : ViewPager2 = findViewById(R.id.onboarding_vp)
        onboardingViewPager.adapter = onBoardingItemsAdapter

        onboardingViewPager.registerOnPageChangeCallback(
            object : OnPageChangeCallback() {
                // Starts at 0, so the first selection of page 0 logs only firstScreen and no
                // swipe.
                private var prevPosition = 0
                // Counts consecutive onPageScrolled calls on the last page at zero pixel offset.
                private var count : Int = 0
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    setCurrentIndicator(position)
                    when (position) {
                        0 -> {
                            val analyticsProvider : OnboardingAnalyticsProvider by inject()
                            analyticsProvider.firstScreen()
                        }
                        1 -> {
                            val analyticsProvider : OnboardingAnalyticsProvider by inject()
                            analyticsProvider.secondScreen()
                        }
                        2 -> {
                            val analyticsProvider : OnboardingAnalyticsProvider by inject()
                            analyticsProvider.thirdScreen()
                        }
                    }
                    // Compares with the previous page to pick the direction; for example, moving
                    // from page 1 to page 2 logs thirdScreen then swipeForward, and prevPosition
                    // becomes 2.
                    if (prevPosition < position){
                        val analyticsProvider : OnboardingAnalyticsProvider by inject()
                        analyticsProvider.swipeForward()
                    }
                    if (prevPosition > position){
                        val analyticsProvider : OnboardingAnalyticsProvider by inject()
                        analyticsProvider.swipeBackward()
                    }
                    prevPosition = position
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // if user swiped to the last screen
                    if (position == 2 && positionOffsetPixels == 0) {
                        //the only way to sure the user swiped to next screen from the last screen is if
                        //the onPageScrolled callback called twice with above condition
                        count += 1
                        // Only the second consecutive match triggers the exit; further matches
                        // push count past 2 and do nothing until a different scroll resets it.
                        if (count == 2) {
                            val analyticsProvider : OnboardingAnalyticsProvider by inject()
                            analyticsProvider.onboardingExitBySwipe()
                            onboardingComplete(true)
                        }
                    } else {
                        // Any scroll that is not resting on the last page breaks the streak.
                        count = 0
                    }
                }
            }
        )
        (onboardingViewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_ALWAYS
    }

    private fun setupIndicator() {
        indicatorsContainer = findViewById(R.id.indicatorsContainer_ll)
        // Creates one dot per adapter item, three here; all share one LayoutParams with 8-pixel
        // side margins and start with the inactive drawable.
        val indicators = arrayOfNulls<ImageView>(onBoardingItemsAdapter.itemCount)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(8, 0, 8, 0)
        for (i in indicators.indices) {
            indicators[i] = ImageView(applicationContext)
            indicators[i]?.let {
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_inactive_background
                    )
                )
                it.layoutParams = layoutParams
                indicatorsContainer.addView(it)
            }
        }
    }

    /**
     * Gives the active drawable only to the child whose index equals position and the inactive one
     * to every other; for example, position 1 of three lights the middle dot, and a position
     * outside 0..2 leaves all of them inactive.
     */
    private fun setCurrentIndicator(position: Int) {
        val childCount = indicatorsContainer.childCount
        for (i in 0 until childCount) {
            val imageView = indicatorsContainer.getChildAt(i) as ImageView
            if (i == position) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_active_background
                    )
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_inactive_background
                    )
                )
            }
        }
    }

    private fun signInClick(){
        loginButton = findViewById(R.id.btn_signin)
        loginButton.setOnClickListener {
            // Logs the login exit before completing; this path asks for no transition animation.
            val analyticsProvider : OnboardingAnalyticsProvider by inject()
            analyticsProvider.onboardingExitByLogin()
            onboardingComplete(false)
        }
    }

    /**
     * Sets the flag before starting SplashActivity, and finish() drops this screen from the back
     * stack so Back does not return here; the custom enter and leave animation applies only when
     * animate is true, which is the swipe exit.
     */
    private fun onboardingComplete(animate: Boolean) {
        dalredorAppSetting.hasOnBoarded = true
        startActivity(Intent(this, SplashActivity::class.java))
        if (animate) overridePendingTransition(
            R.anim.animation_enter,
            R.anim.animation_leave
        )
        finish()
    }

    /**
     * Caps the font scale at 1.3 by overriding this activity's configuration before the base
     * context is attached; a system scale of 1.5 becomes 1.3, while 1.2 leaves the configuration
     * untouched.
     */
    override fun attachBaseContext(newBase: Context?) {
        val config = Configuration(newBase?.resources?.configuration)

        config.let {
            if (it.fontScale > 1.3) {
                // Set a fixed max font size
                it.fontScale = 1.3f
                applyOverrideConfiguration(it)
            }
        }
        super.attachBaseContext(newBase)
    }
}
