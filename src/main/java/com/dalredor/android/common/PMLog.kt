/*
 * Logs messages and throwables at Android priorities, with PMLogConfig deciding what is reported
 * and what is written. Every public level method goes through run, which first hands the throwable
 * to the config's reporting check and then formats the text. Formatting builds the tag from the
 * caller's stack frame and appends the throwable's stack trace to the message. The result goes to
 * the config in pieces short enough for logcat.
 */
package com.dalredor.android.common

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.util.regex.Pattern

class PMLog constructor(val config: PMLogConfig) {

    fun v(message: String, vararg args: Any?) {
        run(Log.VERBOSE, null, message, *args)
    }

    fun v(t: Throwable?, message: String, vararg args: Any?) {
        run(Log.VERBOSE, t, message, *args)
    }

    fun v(t: Throwable) {
        run(Log.VERBOSE, t, null)
    }

    fun d(message: String, vararg args: Any?) {
        run(Log.DEBUG, null, message, *args)
    }

    fun d(t: Throwable?, message: String, vararg args: Any?) {
        run(Log.DEBUG, t, message, *args)
    }

    fun d(t: Throwable) {
        run(Log.DEBUG, t, null)
    }

    fun i(message: String, vararg args: Any?) {
        run(Log.INFO, null, message, *args)
    }

    fun i(t: Throwable?, message: String, vararg args: Any?) {
        run(Log.INFO, t, message, *args)
    }

    fun i(t: Throwable) {
        run(Log.INFO, t, null)
    }

    fun w(message: String, vararg args: Any?) {
        run(Log.WARN, null, message, *args)
    }

    fun w(t: Throwable?, message: String, vararg args: Any?) {
        run(Log.WARN, t, message, *args)
    }

    fun w(t: Throwable) {
        run(Log.WARN, t, null)
    }

    fun e(message: String, vararg args: Any?) {
        run(Log.ERROR, null, message, *args)
    }

    fun e(t: Throwable?, message: String, vararg args: Any?) {
        run(Log.ERROR, t, message, *args)
    }

    fun e(t: Throwable) {
        run(Log.ERROR, t, null)
    }

    /**
     * Reporting happens before the loggable check in log, so reportable exceptions reach the
     * config even when logging is off.
     */
    private fun run(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        report(priority, t)
        log(priority, t, message, *args)
    }

    private fun report(priority: Int, t: Throwable?) {
        config.isReportable(priority, t)?.also(config::report)
    }

    private fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        if (!config.isLoggable()) {
            return
        }
        // A null or blank message with no throwable writes nothing. With a throwable, the stack
        // trace alone becomes the text. Otherwise the message is formatted with args, and any
        // stack trace follows on a new line.
        val loggable: String = if (message.isNullOrBlank()) {
            if (t == null) {
                return
            }
            getStackTraceString(t)
        } else {
            message.format(*args) + if (t == null) "" else """

                    ${getStackTraceString(t)}
                    """.trimIndent()
        }
        outputLog(priority, tag, loggable)
    }

    /**
     * For example, class com.x.Foo$1$2 with method run loses the trailing anonymous-class suffixes
     * and the package, giving Foo#run, which is then cut to the config's tag length limit.
     */
    private fun createStackElementTag(element: StackTraceElement): String {
        val tag = element.className.getTagWithoutSuffixes()
        val methodName = element.methodName.getTagWithoutSuffixes()
        return String.format("%s#%s", tag.substring(tag.lastIndexOf('.') + 1), methodName).truncate(config.tagLengthLimit())
    }

    /**
     * Built from a fresh Throwable's frames: counting this getter, log, run and the public level
     * method, index 4 is expected to be the frame that called PMLog, so the tag names the caller
     * rather than this class.
     */
    private val tag: String
        get() {
            val stackTrace = Throwable().stackTrace
            check(stackTrace.size > CALL_STACK_INDEX) { "Synthetic stacktrace didn't have enough elements: are you using proguard?" }
            return createStackElementTag(stackTrace[CALL_STACK_INDEX])
        }

    private fun outputLog(priority: Int, tag: String, message: String) {
        // Text under 4000 chars goes out in one call. Longer text is split at newlines, and any
        // line still too long is chunked, so a 9000-char single line becomes calls of 4000, 4000
        // and 1000 chars.
        if (message.length < MAX_LOG_LENGTH) {
            config.log(priority, tag, message)
        } else {
            message.split('\n')
                    .flatMap { it.chunked(MAX_LOG_LENGTH) }
                    .forEach { config.log(priority, tag, it) }
        }
    }

    // Extensions
    private fun String.getTagWithoutSuffixes(): String {
        val matcher = ANONYMOUS_CLASS.matcher(this)
        if (matcher.find()) {
            return matcher.replaceAll("")
        }
        return this
    }

    private fun String.truncate(len: Int): String {
        if (this.length <= len) return this
        return this.substring(0, len)
    }

    companion object {
        private const val CALL_STACK_INDEX = 4
        private const val MAX_LOG_LENGTH = 4000

        private fun getStackTraceString(t: Throwable): String {
            // The PrintWriter does not flush on its own, so the flush before toString is what
            // makes the trace text appear in the StringWriter.
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            t.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        /**
         * Strips the package prefix from toString and rewrites a hex identity suffix, so
         * com.x.Foo@1a2b becomes Foo (1a2b).
         */
        @JvmStatic
        fun formatClassName(thing: Any): String {
            var name = thing.toString()
                    .replace(Regex(".*\\."), "")
                    .replace(Regex("\\{([0-9a-f]+).*\\}"), " ($1)")
            name = name.replace(Regex("@([0-9a-f]+).*"), " ($1)")
            return name
        }

        private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")
    }

}
