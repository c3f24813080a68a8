/*
 * Ties app sessions to the start and stop callbacks of whatever lifecycle this observer is
 * registered on. When the owner starts, it checks UserSession for a timeout and, if it has timed
 * out, logs out and opens login. When the owner stops, it flushes FreshPaintImpl and then records
 * a session end timestamp. Both halves share UserSession state, which is resolved through Koin
 * when each callback runs.
 */
package com.dalredor.android

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalredor.android.common.Authenticator
import com.dalredor.android.common.FreshPaintImpl
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.UserSession
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppLifecycleObserver(private val context: Context) : DefaultLifecycleObserver,
    KoinComponent {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        onEnterForeground()
    }

    private fun onEnterForeground() {
        // A local `by inject()` delegate is lazy, so Koin resolves it only when it is first used
        // within this call.
        val log: PMLog by inject()
        log.d("OnStart Process")

        val session: UserSession by inject()
        // Timeout is judged from the end timestamp stored on the last onStop, so a timed-out user
        // is sent back to login.
        if (session.isSessionTimedOut()) {
            val authenticator: Authenticator by inject()
            authenticator.logoutAndStartLogin(
                context = context
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        onEnterBackground()
    }

    private fun onEnterBackground() {
        val log: PMLog by inject()
        log.d("onStop Process")

        val freshPaint: FreshPaintImpl by inject()
        // Pending FreshPaintImpl data is flushed on every stop, before the session end time is
        // recorded.
        freshPaint.flush()

        val session: UserSession by inject()
        // The onStart timeout check depends on this call having run on the previous stop.
        session.updateSessionEndTimestamp()

    }
}
