/*
 * Supplies PMLog's policy: text is written only when the debug flag is set, and only
 * ERROR-priority Exceptions are reported to Dynatrace.
 */
package com.dalredor.android.common

import android.util.Log
import com.dynatrace.android.agent.Dynatrace

class PMLogConfig constructor(
    private val debugBuildFlag: Boolean) {

    fun isReleaseBuild(): Boolean {
        return !debugBuildFlag
    }

    fun isLoggable(): Boolean {
        return isReleaseBuild().not()
    }

    /**
     * ASSERT priority goes through Log.wtf; other priorities are printed as given.
     */
    fun log(priority: Int, tag: String, message: String) {
        if (priority == Log.ASSERT) {
            Log.wtf(tag, message)
        } else {
            Log.println(priority, tag, message)
        }
    }

    fun isReportable(priority: Int, t: Throwable?): Exception? {
        return if (priority == Log.ERROR && t is Exception) t else null
    }

    fun report(exception: Exception) {
        Dynatrace.reportError("Exception", exception)
    }

    /**
     * Int.MAX_VALUE means PMLog's tag truncation never shortens a tag.
     */
    fun tagLengthLimit(): Int {
        return Int.MAX_VALUE
    }

    companion object {
        const val PRE_NOUGAT_MAX_TAG_LENGTH = 23
    }

}
