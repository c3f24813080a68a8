/*
 * Small stateless helpers for Android screens: they clean and format phone numbers and US dollar
 * amounts, show or hide the soft keyboard, compute month boundaries, label elapsed time and
 * inflate bindings. Calls are independent and share no state. The Fragment version of hideKeyboard
 * relies on getWindowVisibleDiff to decide whether to act. readRawResource pulls the Context from
 * Koin and hands the stream to readStream.
 */
package com.dalredor.android.common

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.InputStream
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Scanner
import org.koin.java.KoinJavaComponent

object ViewUtilities
{

    @JvmStatic
    fun formatPhoneNumber(unformatted: String): String
    {
        // Drops every non-digit, so "(555) 123-4567" becomes "5551234567".
        return unformatted.replace("[^\\d]".toRegex(), "")
    }

    @JvmStatic
    fun getDisplayablePhoneNumber(phoneNumber: String?): String
    {
        return if (phoneNumber != null)
        {
            // Rewrites the first run of ten consecutive digits, so "5551234567" becomes
            // "555-123-4567"; input already containing separators matches nothing and comes back
            // unchanged.
            phoneNumber.replace("(\\d{3})(\\d{3})(\\d{4})".toRegex(), "$1-$2-$3")
        }
        else
        {
            ""
        }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) 
    {
        val view = activity.currentFocus
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) 
        {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun forceHideKeyboard(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity, v: View?) 
    {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)
    }

    @JvmStatic
    fun isAllNotNullOrEmpty(vararg strings: String?): Boolean
    {
        // Whitespace-only strings count as empty; with no arguments the result is true.
        strings.forEach { if (it.isNullOrBlank()) return false }
        return true
    }

    @JvmStatic
    fun isStringNullOrEmpty(str: String?): Boolean
    {
        return str == null || str.isBlank()
    }

    @JvmStatic
    fun getStartOfMonth(date: Long?): Date
    {
        val c = Calendar.getInstance()
        // A null date throws NullPointerException here.
        c.timeInMillis = date!!
        // Uses the default time zone, so any moment on 15 March becomes 1 March 00:00:00.000.
        c[Calendar.DATE] = 1
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        return Date(c.timeInMillis)
    }

    @JvmStatic
    fun getEndOfMonth(date: Long): Date
    {
        val c = Calendar.getInstance()
        c.timeInMillis = date
        // Moves to the first instant of the next month and subtracts 1 ms, which handles month
        // lengths and year rollover: a December date gives 31 December 23:59:59.999.
        c.add(Calendar.MONTH, 1)
        c[Calendar.DATE] = 1
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        return Date(c.timeInMillis - 1)
    }

    @JvmStatic
    fun formatMoney(amount: String): String
    {
        return formatMoney(amount.replace("[^0-9.]".toRegex(), "").toDouble())
    }

    @JvmStatic
    fun formatMoney(amount: Double): String
    {
        val formatter = NumberFormat.getCurrencyInstance(Locale.US)
        return formatter.format(amount)
    }

    @JvmStatic
    fun formatAgo(timeInMillis: Long): CharSequence
    {
        // Picks the largest whole unit and truncates, so 90 minutes gives "1h"; up to 5 minutes,
        // and any future time, gives "now".
        val diff = System.currentTimeMillis() - timeInMillis
        return when {
            diff >= 86400000L -> {
                "${diff / 86400000L}d"
            }
            diff >= 3600000L -> {
                "${diff / 3600000L}h"
            }
            diff >= 60000L -> {
                val mins = diff / 60000L
                if (mins > 5) "${mins}m" else "now"
            }
            else -> {
                "now"
            }
        }
    }

    fun hideKeyboard(fragment: Fragment) 
    {
        // A fragment with no activity makes this return without doing anything.
        val activity: FragmentActivity = fragment.activity ?: return
        // only toggle when the soft keyboard currently covers part of the window
        if (getWindowVisibleDiff(activity.window.decorView) > 0) 
        {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    fun <B> ViewGroup.inflateBinding(
        bindingFactory: (layoutInflater: LayoutInflater, root: ViewGroup, attachToRoot: Boolean) -> B,
        attachToParent: Boolean = false
    ): B
    {
        val inflater = LayoutInflater.from(context)
        return bindingFactory.invoke(inflater, this, attachToParent)
    }

    fun getWindowVisibleDiff(decorView: View): Int
    {
        val rect = Rect()
        // The visible frame's bottom rises when the keyboard covers the window, so a positive
        // pixel difference means part of the screen is covered.
        decorView.getWindowVisibleDisplayFrame(rect)
        val actualWindowHeight = decorView.context.resources.displayMetrics.heightPixels
        return actualWindowHeight - rect.bottom
    }

    fun readRawResource(res: Int): String
    {
        val ins = KoinJavaComponent.inject<Context>(Context::class.java).value.resources.openRawResource(res)
        return readStream(ins)
    }

    private fun readStream(stream: InputStream): String
    {
        // The \A delimiter matches only at the start of input, so the single token is the whole
        // stream; an empty stream yields "".
        val scanner = Scanner(stream).useDelimiter("\\A")
        return if (scanner.hasNext()) scanner.next() else ""
    }
}
