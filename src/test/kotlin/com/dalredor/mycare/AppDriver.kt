package com.dalredor.mycare

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.time.Duration

/**
 * Drives the app under Robolectric as a user does: starts the stand-in server and points the app's
 * two settings at it, launches the activities the app starts, lets time pass and reads what each
 * screen shows.
 */
class AppDriver {
    val server: StandInServer = StandInServer.start()
    val app: MyCareApplication get() = ApplicationProvider.getApplicationContext()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Every activity started so far, oldest first. */
    val started: List<Activity> get() = controllers.map { it.get() }

    init {
        System.setProperty("mycare.configEndpointUrl", server.baseUrl())
        System.setProperty("mycare.configSigningCert", server.certificateBase64())
        installPlayServices()
        // A phone is in touch mode, where nothing takes focus until tapped; out of it, Compose
        // focuses a screen's first field at once (e.g. expanding a search bar).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // The manifest's androidx.startup provider, which the system runs at app start (ProcessLifecycleOwner).
        // androidx.startup's registry outlives the test's app under Robolectric, so it starts afresh.
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
    }

    /**
     * Installs Google Play services and the Play Store on the device as the play-services library
     * checks them: current version, signed with Google's certificate (the first one the library
     * itself trusts), so GoogleApiAvailability reports SUCCESS.
     */
    private fun installPlayServices() {
        @Suppress("UNCHECKED_CAST")
        val googleCert = (Class.forName("com.google.android.gms.common.zzn").getDeclaredField("zzb")
            .apply { isAccessible = true }.get(null) as List<ByteArray>)[0]
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                @Suppress("DEPRECATION")
                signatures = arrayOf(android.content.pm.Signature(googleCert))
                applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
    }

    /** The newest activity that is not finishing. */
    val current: Activity?
        get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** Starts the launcher activity as the home screen does. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent).create()
        // One that finishes in onCreate is not started, as the system does.
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        controllers += controller
        return controller.get()
    }

    /** Intents the app sent out of the app (browser, dialer, store, settings), oldest first. */
    val outside = mutableListOf<Intent>()

    /** Starts the activities the app asked for since the last call; keeps the others in [outside]. */
    fun followStartedActivity(): Activity? {
        var last: Activity? = null
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return last
            if (intent.component?.packageName == app.packageName) last = start(intent) else outside += intent
        }
    }

    /** Lets [ms] of clock time pass on the main thread while the network answers. */
    fun pass(ms: Long = 100) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(5)
            left -= step
        }
        shadowOf(Looper.getMainLooper()).idle()
        // A finished activity is destroyed, as the system does, so its view models and observers end.
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { stop(it); runCatching { it.destroy() } }
    }

    /** Pauses and stops [controller]'s activity as far as it has got (resumed, started). */
    private fun stop(controller: ActivityController<out Activity>) {
        val state = (controller.get() as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState ?: return
        if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) runCatching { controller.pause() }
        if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) runCatching { controller.stop() }
    }

    /** Passes clock time until [done] holds (at most [timeoutMs] of real time), following started activities. */
    fun until(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            pass(50)
            followStartedActivity()
        }
        return done()
    }

    /** Types [text] into the field [id] of the current activity (a HintEditText or an EditText). */
    fun type(id: Int, text: String) {
        val field = current!!.findViewById<View>(id)
        val edit = field as? EditText ?: field.findViewById<EditText>(R.id.het_text)
        edit.requestFocus()
        edit.setText(text)
        pass()
    }

    /**
     * Signs in from a fresh start as a user does: first-run onboarding's Sign in, then the splash's
     * login form, and waits until the dashboard is the current activity and the splash has closed. The device has no
     * fingerprint sensor, so no biometric prompt or enrolment comes in between.
     */
    fun signIn(user: String, password: String) {
        fingerprint(sensor = false)
        launch()
        check(until { current is com.dalredor.mycare.onBoarding.OnboardingActivity || loginFormShown() })
        if (current is com.dalredor.mycare.onBoarding.OnboardingActivity) current!!.findViewById<View>(R.id.btn_signin).performClick()
        check(until { loginFormShown() }) { "no login form: ${screen()}" }
        type(R.id.txt_username, user)
        type(R.id.txt_password, password)
        current!!.findViewById<View>(R.id.btn_signin).performClick()
        check(until { current is com.dalredor.mycare.dashboard.DashboardCategoryActivity }) { "not signed in: ${screen()}" }
        // The splash closes itself 2 s after handing over to the dashboard.
        check(until { started.none { it is com.dalredor.android.screens.splash.SplashActivity && !it.isDestroyed } })
    }

    /** Sets the device's fingerprint sensor (Robolectric's biometric shadow): none, present without a finger enrolled, or enrolled. */
    fun fingerprint(sensor: Boolean, enrolled: Boolean = sensor) {
        val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        biometrics.setCanAuthenticate(sensor)
        biometrics.setAuthenticatorType(if (sensor && !enrolled) android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED else 0)
    }

    /** Taps the control (a view or a Compose node) that shows [text] on the current screen. */
    fun tap(text: String) {
        fun node(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.contains(SemanticsActions.OnClick) && text in visibleTexts(it) }
                ?: n.children.firstNotNullOfOrNull(::node)
        fun find(v: View): (() -> Unit)? = when {
            !v.isShown -> null
            v is ViewRootForTest -> node(v.semanticsOwner.unmergedRootSemanticsNode)?.let { { it.config[SemanticsActions.OnClick].action!!.invoke() } }
            v is TextView && v.text.toString() == text -> { { v.performClick() } }
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        checkNotNull(find(current!!.window.decorView)) { "no $text: ${screen()}" }()
        pass()
    }

    private fun visibleTexts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap(::visibleTexts)

    /**
     * Hands [uri] to the app as the system routes an ACTION_VIEW link (e.g. a browser's redirect):
     * to the activity whose intent filter takes it, through onNewIntent when a singleTask or
     * singleTop instance of it is running.
     */
    fun openLink(uri: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(info.packageName, info.name)
        val running = controllers.lastOrNull { it.get().javaClass.name == info.name && !it.get().isFinishing && !it.get().isDestroyed }
        if (running == null || info.launchMode == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) return start(intent)
        running.newIntent(intent)
        pass()
        return running.get()
    }

    /** Presses Home: the app's activities stop and, a moment later, the app is in the background. */
    fun background() {
        controllers.asReversed().forEach { stop(it) }
        pass(1000)
    }

    /** Returns to the app from the recent apps: its top activity starts again. */
    fun foreground() {
        controllers.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.restart()?.resume()
        pass()
    }

    /** Turns the device: the current activity is made again, as the system does on a configuration change. */
    fun rotate() {
        val controller = controllers.last { it.get() === current }
        val config = android.content.res.Configuration(controller.get().resources.configuration)
        config.orientation = if (config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)
            android.content.res.Configuration.ORIENTATION_PORTRAIT else android.content.res.Configuration.ORIENTATION_LANDSCAPE
        controller.configurationChange(config).visible()
        pass()
    }

    /** Whether the splash shows its login form with the Sign in button. */
    fun loginFormShown() = current is com.dalredor.android.screens.splash.SplashActivity &&
        current!!.findViewById<View>(R.id.login_fragment_username_password)?.isShown == true

    /** A finger drag from right to left across [view]. */
    fun swipeLeft(view: View) {
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Int) = view.dispatchTouchEvent(
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x.toFloat(), view.height / 2f, 0)
        )
        touch(MotionEvent.ACTION_DOWN, view.width - 20)
        for (x in view.width - 40 downTo 40 step 20) touch(MotionEvent.ACTION_MOVE, x)
        touch(MotionEvent.ACTION_UP, 40)
        pass(1000)
    }

    /** What the current activity shows, one text or control per line. */
    fun screen(): List<String> = current?.let { visible(it.window.decorView) } ?: emptyList()

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun close() {
        controllers.asReversed().filter { !it.get().isDestroyed }.forEach { stop(it); runCatching { it.destroy() } }
        // Lets Compose's main dispatcher run what it has posted, so it is not left waiting for
        // a looper message that the next test's looper reset would drop.
        runCatching { pass(1000) }
        // The test's process ends: Robolectric keeps ProcessLifecycleOwner for the next test, so this app stops observing it.
        val observer = MyCareApplication::class.java.getDeclaredField("appLifecycleObserver").apply { isAccessible = true }.get(app)
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.removeObserver(observer as androidx.lifecycle.LifecycleObserver)
        server.close()
    }

    companion object {
        /** The texts and controls a view tree shows, Compose content included, one per line. */
        fun visible(root: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(view: View) {
                if (!view.isShown) return
                when (view) {
                    is ViewRootForTest -> compose(view.semanticsOwner.unmergedRootSemanticsNode, out)
                    is CheckBox -> out += "[${if (view.isChecked) "x" else " "}] ${view.text}"
                    is EditText -> out += "<${view.text.ifEmpty { view.hint ?: "" }}>"
                    is Button -> out += "(${view.text})${if (view.isEnabled) "" else " disabled"}"
                    is TextView -> if (view.text.isNotBlank()) out += view.text.toString()
                }
                if (view is ViewGroup && view !is ViewRootForTest) {
                    for (i in 0 until view.childCount) walk(view.getChildAt(i))
                }
            }
            walk(root)
            return out
        }

        private fun compose(node: SemanticsNode, out: MutableList<String>) {
            val config = node.config
            val text = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
                ?: config.getOrNull(SemanticsProperties.EditableText)?.let { "<$it>" }
            val clickable = config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)
            val disabled = config.contains(SemanticsProperties.Disabled)
            if (text != null) out += if (clickable) "($text)${if (disabled) " disabled" else ""}" else text
            node.children.forEach { compose(it, out) }
        }
    }
}
