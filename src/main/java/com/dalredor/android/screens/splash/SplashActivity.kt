/*
 * Runs the launch splash screen: it centres the logo, waits, slides it to its resting margin, and
 * fetches the remote configuration at the same time. Two flags, one set when the slide ends and
 * one set when a valid configuration arrives, are joined in splashTransition. Whichever event
 * finishes second sends the user on to the dashboard, the PKCE login activity or an in-place login
 * fragment. onStart resets both flags and starts a new fetch, so each visible start replays the
 * sequence. A separate connection-state observer shows a connectivity dialog whose callback closes
 * the screen.
 */
package com.dalredor.android.screens.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dalredor.android.animation.FadeInElementAnimation
import com.dalredor.android.animation.SimpleAnimationCallback
import com.dalredor.android.animation.TranslateYAnimation
import com.dalredor.android.common.BuildCheck
import com.dalredor.android.common.IdlingResourceManager
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.Status
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.configuration.Configuration
import com.dalredor.android.common.ui.theme.App
import com.dalredor.android.common.ui.theme.AppType
import com.dalredor.android.dialog.connectivity.ConnectivityDialogBuilder
import com.dalredor.android.dialog.connectivity.ConnectivityDialogMediator
import com.dalredor.android.login.LoginAnalyticsProvider
import com.dalredor.android.login.LoginLaunch
import com.dalredor.android.login.R
import com.dalredor.android.login.databinding.ActivitySplashBinding
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.configuration.AuthenticationFlow
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.resource.ConnectionState
import com.dalredor.android.onBoarding.OnboardingLaunch
import com.dalredor.android.screens.login.LoginViewFragment
import com.dalredor.android.screens.login.PkceLoginActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt

/**
 * The activity is itself the observer of the repository's configuration LiveData, so stopListening
 * can detach it by passing this.
 */
class SplashActivity : AppCompatActivity(), Observer<LiveDataResource<ConfigurationModel>>, KoinComponent {
    private lateinit var binding: ActivitySplashBinding
    /**
     * Set only in onConfigurationReady and cleared in onStart, so a configuration emitted before
     * the current start does not count.
     */
    private var configDataReady: Boolean = false
    /**
     * Lets splashTransition run once the animation ends even without configuration. It only acts
     * then if the session is already authorized; otherwise it logs and waits for the
     * configuration.
     */
    private var hasOnboarded: Boolean
    /**
     * Target Y of the slide, read from the logo's top margin in positionLogo. splashLogoY below is
     * the centred start Y.
     */
    private var marginTop: Int = 0
    private var splashLogoY: Int = 0
    private var startAnimationDone: Boolean = false
    private val pmLog: PMLog by inject()
    private var doAnimation: Boolean = true

    /**
     * Starts as UNSET and is replaced only with a result that Configuration.evaluate reported as
     * ready. splashTransition reads its authentication provider from it.
     */
    private var configuration: LiveDataResource<ConfigurationModel> = LiveDataResource(Status.UNSET)

    init {
        hasOnboarded = false
    }

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val buildCheck: BuildCheck by inject()
        val onboardingLaunch: OnboardingLaunch by inject()
        val userSession: UserSession by inject()

        // finish() only marks the activity to close; the rest of onCreate still runs after the
        // onboarding launch.
        if (buildCheck.isMyCareBuild() && !onboardingLaunch.hasOnboarded(this@SplashActivity)) {
            onboardingLaunch.launchOnboarding(this@SplashActivity)
            finish()
        }

        if (onboardingLaunch.hasOnboarded(this@SplashActivity)) {
            hasOnboarded = true
        }

        logStuff("onCreate Splash Activity")

        val intent: Intent? = getIntent()
        // A non-blank "sdk-source" extra from an already authorized session, or the close-app
        // flag, closes the splash at once. Only the else branch inflates the layout and positions
        // the logo.
        val sdkSource: String? = intent?.getExtras()?.getString("sdk-source")

        when {
            !sdkSource.isNullOrBlank() && userSession.isAuthorized -> {
                finish()
            }
            getIntent().getBooleanExtra(ARG_SHOULD_CLOSE_APP, false) -> {
                finish()
            }
            else -> {
                binding = ActivitySplashBinding.inflate(layoutInflater)
                setContentView(binding.root)

                positionLogo()
            }
        }

        // Every state other than UNSET shows a connectivity dialog whose completion callback
        // finishes this activity. The repository's evaluation state is then reset.
        val connectionStateLiveData: LiveData<ConnectionState> =
            DalredorRepository.getInstance().getConnectionState()
        connectionStateLiveData.observe(
            this,
            Observer { connectionState ->
                if (connectionState !== ConnectionState.UNSET) {
                    val connectivityDialogMediator: ConnectivityDialogMediator =
                        ConnectivityDialogMediator(
                            ConnectivityDialogBuilder()
                        )
                    connectivityDialogMediator.showConnectivityDialog(
                        connectionState,
                        this@SplashActivity
                    ) { finish() }
                    DalredorRepository.getInstance().resetEvaluationState()
                }
            }
        )
    }

    private fun createLoginFragment(): LoginViewFragment {
        // Looks up an existing fragment by tag first, so a fragment already attached under
        // LOGIN_FRAGMENT_TAG is reused instead of stacked.
        var loginFragment: LoginViewFragment? =
            supportFragmentManager.findFragmentByTag(LOGIN_FRAGMENT_TAG) as LoginViewFragment?

        if (loginFragment == null) {
            loginFragment = LoginViewFragment.create(true)
            // commitNow attaches the fragment synchronously, so it is in place before
            // startFadeInLogin later calls startLoginFlow on it.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.login_fragment_container, loginFragment, LOGIN_FRAGMENT_TAG)
                .commitNow()

            doAnimation = false
        }

        return loginFragment
    }

    override fun onStart() {
        super.onStart()

        logStuff("onStart Splash Activity")

        // Both gates are cleared on every start. A return from the background must therefore wait
        // for a fresh animation and a fresh ready configuration before moving on.
        startAnimationDone = false
        configDataReady = false
        if (App.appType == AppType.MY_CARE) {
            binding.root.setBackground(AppCompatResources.getDrawable(this@SplashActivity, R.drawable.main_background_my_care))
        }

        startSplashAnimation()

        // The observer is bound to this activity's lifecycle. The fetch that follows is what
        // produces the emission handled in onChanged.
        DalredorRepository.getInstance()
            .configResource()
            .liveData
            .observe(this, this)

        DalredorRepository.getInstance().configResource().fetch()
    }

    /**
     * Every config emission goes through Configuration.evaluate. onConfigurationError does
     * nothing here: a failed or invalid configuration gets the chain's server-error dialog, and an
     * offline one the connection state's dialog, each of which closes the splash.
     */
    override fun onChanged(result: LiveDataResource<ConfigurationModel>) {
        Configuration()
            .evaluate(
                this,
                result,
                object : Configuration.ConfigurationDataInterface {
                    override fun onConfigurationReady() {
                        // The result is stored before splashTransition runs, because that method
                        // reads the identity provider from configuration.
                        this@SplashActivity.configuration = result
                        pmLog.d("onConfigurationReady")
                        // Detaching here means later emissions of the same LiveData cannot start a
                        // second transition.
                        stopListening()
                        configDataReady = true
                        splashTransition()
                    }

                    override fun onConfigurationError() {
                    }
                }
            )
    }

    override fun attachBaseContext(newBase: Context?) {
        // Caps the font scale at 1.3. For example, a system scale of 1.5 becomes 1.3, while 1.2 is
        // left alone and no override is applied. The override is applied before
        // super.attachBaseContext, while the resources have not yet been created.
        val override: android.content.res.Configuration =
            android.content.res.Configuration(newBase?.getResources()?.getConfiguration())
        if (override.fontScale.toDouble() > 1.3) {
            logStuff("fontScale=" + override.fontScale + ", font too big. scale down...")
            override.fontScale = 1.3f
            applyOverrideConfiguration(override)
        }

        super.attachBaseContext(newBase)
    }

    /**
     * Start splash animation
     */
    private fun startSplashAnimation() {
        // Paired with IdlingResourceManager.endAnimation in endAnimation, which brackets the whole
        // slide for anything waiting on that manager.
        IdlingResourceManager.beginAnimation()
        val startAnimationOffset: Int =
            resources.getInteger(R.integer.splash_logo_animation_offset)
        // The slide starts after 1000 ms plus the splash_logo_animation_offset delay applied
        // inside animateLogo.
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    // Animate stuff
                    this.animateLogo({ this.endAnimation() }, startAnimationOffset)
                },
                1000
            )
    }

    /**
     * Animate splash logo
     */
    private fun animateLogo(endBlock: () -> Unit, offset: Int) {
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    val duration: Int =
                        resources.getInteger(R.integer.splash_logo_animation_duration)
                    // Moves the logo from the centred Y computed in positionLogo to its layout top
                    // margin over splash_logo_animation_duration. endBlock runs through
                    // SimpleAnimationCallback when it finishes.
                    val splashMoveAnimation: TranslateYAnimation =
                        TranslateYAnimation(
                            binding.splashImage,
                            splashLogoY.toFloat(),
                            marginTop.toFloat(),
                            duration.toFloat()
                        )
                    splashMoveAnimation.setFillAfter(false)
                    splashMoveAnimation.setAnimationListener(SimpleAnimationCallback(endBlock))
                    binding.splashImage.startAnimation(splashMoveAnimation)
                },
                offset.toLong()
            )
    }

    private fun splashTransition() {
        // Proceeds only once the animation is done and either configuration is ready or the user
        // has onboarded. For example, if configuration arrives first, this call does nothing;
        // endAnimation later sets startAnimationDone and calls again, and the transition proceeds.
        if (startAnimationDone && configDataReady || startAnimationDone && hasOnboarded) {
            val userSession: UserSession by inject()
            // An authorized session goes straight to the dashboard, whether or not configuration
            // has arrived.
            if (userSession.isAuthorized) {
                stopListening()
                onLoginConcluded()
            } else if (configDataReady && configuration.data?.authentication?.identityProvider === AuthenticationFlow.PKCE) {
                startFadeInPkceLogin()
            } else if (configDataReady && configuration.data?.authentication?.identityProvider !== AuthenticationFlow.PKCE) {
                startFadeInLogin(createLoginFragment())
            } else {
                pmLog.d("Configuration is loading")
            }
        }
    }

    private fun endAnimation() {
        startAnimationDone = true

        this.splashTransition()

        // The idling end is signalled after the transition has been started, not before.
        IdlingResourceManager.endAnimation()
    }

    /**
     * Start to fade in the login form
     *
     * @param loginFragment
     */
    private fun startFadeInLogin(loginFragment: LoginViewFragment) {
        val startAnimationOffset: Int =
            resources.getInteger(R.integer.splash_background_fadeout_offset)
        // Posted to the main looper. fadeInLoginForm then waits splash_background_fadeout_offset
        // more before the fade begins.
        Handler(Looper.getMainLooper())
            .post(
                Runnable {
                    fadeInLoginForm(
                        {
                            pmLog.d("DONE")
                            // Alpha is forced to 1 and the logo hidden once the fade ends, leaving
                            // only the login form visible before the login flow and the analytics
                            // screen event start.
                            binding.loginFragmentContainer.setAlpha(1f)
                            binding.splashImage.setVisibility(View.INVISIBLE)
                            loginFragment.startLoginFlow()
                            val loginAnalyticsProvider: LoginAnalyticsProvider by inject()
                            loginAnalyticsProvider.loginScreen()
                        },
                        startAnimationOffset
                    )
                })
    }

    /**
     * Start to fade in the PKCE login form
     */
    private fun startFadeInPkceLogin() {
        val startAnimationOffset: Int =
            resources.getInteger(R.integer.splash_background_fadeout_offset)
        Handler(Looper.getMainLooper())
            .post(
                Runnable {
                    fadeInLoginForm(
                        {
                            pmLog.d("startFadeInPkceLogin - DONE")
                            // The PKCE screen is opened only after the fade completes, and the
                            // splash then closes itself.
                            PkceLoginActivity.startActivity(this@SplashActivity)
                            finish()
                        },
                        startAnimationOffset
                    )
                })
    }

    /**
     * Position splash screen logo
     */
    private fun positionLogo() {
        val layoutParams: ViewGroup.LayoutParams = binding.splashImage.getLayoutParams()
        val params: FrameLayout.LayoutParams = layoutParams as FrameLayout.LayoutParams
        val activitySplash: FrameLayout = findViewById(R.id.activity_splash)
        // Posted so that both views have been measured before their heights are read.
        activitySplash.post(
            Runnable {
                val parentHeight: Int = activitySplash.getMeasuredHeight()
                val homeViewHeight: Int = binding.splashImage.getMeasuredHeight()
                marginTop = params.topMargin
                // Centres the logo vertically. For example, a parent of 2000 and an image of 401
                // give 1000 − 200 = 800, because 401 / 2 is integer division.
                splashLogoY = (((parentHeight / 2).toFloat() - (homeViewHeight / 2))).roundToInt()
                binding.splashImage.setY(splashLogoY.toFloat())
                // The logo becomes visible only after it has been placed at the centred Y.
                binding.splashImage.setVisibility(View.VISIBLE)
            })
    }

    private fun fadeInLoginForm(endBlock: () -> Unit, offset: Int) {
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    val duration: Int =
                        resources.getInteger(R.integer.splash_background_fadeout_duration)
                    val fadeInAnimation: FadeInElementAnimation =
                        FadeInElementAnimation(binding.loginFragmentContainer, duration.toFloat())
                    fadeInAnimation.setAnimationListener(SimpleAnimationCallback(endBlock))
                    binding.loginFragmentContainer.startAnimation(fadeInAnimation)
                },
                offset.toLong()
            )
    }

    /**
     * Login process actually finished here
     */
    fun onLoginConcluded() {
        val userSession: UserSession by inject()
        val loginLaunch: LoginLaunch by inject()
        // Login was successful
        if (userSession.isAuthorized) {
            loginLaunch.launchDashboard(this@SplashActivity)
            Handler(Looper.getMainLooper()).postDelayed(Runnable { finish() }, 2000)
        }
    }

    override fun onStop() {
        super.onStop()

        logStuff("onStop")
        doAnimation = false
    }

    /**
     * Detaches only this activity from the configuration LiveData, so no further onChanged calls
     * arrive.
     */
    private fun stopListening() {
        pmLog.d("stopListening")
        DalredorRepository.getInstance()
            .configResource()
            .liveData
            .removeObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        logStuff("onDestroy")
    }

    override fun onResume() {
        super.onResume()

        logStuff("onResume")
    }

    override fun onPause() {
        super.onPause()

        logStuff("onPause")
    }

    override fun onRestart() {
        super.onRestart()

        logStuff("onRestart")
    }

    private fun logStuff(detail: String) {
        // Prefixes each lifecycle message with this class's formatted name.
        pmLog.d("%s -> %s", PMLog.formatClassName(this), detail)
    }

    companion object {
        const val ARG_SHOULD_CLOSE_APP: String = "CLOSE_APP"

        const val LOGIN_FRAGMENT_TAG: String = "LOGIN_FRAGMENT"

        fun startActivity(context: Context) {
            val intent: Intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the existing task so the splash becomes its only
            // activity; NO_ANIMATION suppresses the window transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }

        fun startActivityForLogout(context: Context) {
            val intent: Intent = Intent(context, SplashActivity::class.java)
            // Same task clearing as startActivity, but the window transition animation is kept.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        fun startActivityWithIntentToClose(context: Context) {
            (context as Activity).finish()
        }
    }
}
