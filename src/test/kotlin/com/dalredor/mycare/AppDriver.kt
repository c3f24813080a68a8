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

    /** Starts the activity the app asked for last, if it asked for one inside the app. */
    fun followStartedActivity(): Activity? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        if (intent.component?.packageName != app.packageName) return null
        return start(intent)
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
