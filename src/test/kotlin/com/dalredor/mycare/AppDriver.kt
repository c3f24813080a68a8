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
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
        val controller = Robolectric.buildActivity(type, intent).setup()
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
     * login form, and waits until the dashboard is the current activity.
     */
    fun signIn(user: String, password: String) {
        launch()
        check(until { current is com.dalredor.mycare.onBoarding.OnboardingActivity || loginFormShown() })
        if (current is com.dalredor.mycare.onBoarding.OnboardingActivity) current!!.findViewById<View>(R.id.btn_signin).performClick()
        check(until { loginFormShown() }) { "no login form: ${screen()}" }
        type(R.id.txt_username, user)
        type(R.id.txt_password, password)
        current!!.findViewById<View>(R.id.btn_signin).performClick()
        check(until { current is com.dalredor.mycare.dashboard.DashboardCategoryActivity }) { "not signed in: ${screen()}" }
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
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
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
