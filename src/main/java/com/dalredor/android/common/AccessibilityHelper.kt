/*
 * Turns text, digits, US addresses and dates into forms that read well aloud, speaks announcements
 * through a TextToSpeech engine, and changes how views present themselves to accessibility
 * services. All state lives in one shared instance held by the companion. setUpTTS must run first:
 * it stores the Context and creates the engine only when a TalkBack service is enabled, with that
 * instance as its init listener. announce waits 750 ms on a timer, then speaks the text or leaves
 * it pending for onInit. The address helpers chain formatNumber, formatState, the street and suite
 * formatters, and the abbreviation table.
 */
package com.dalredor.android.common

import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dalredor.android.common.premeradataypes.DalredorDate
import java.util.LinkedList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

class AccessibilityHelper : TextToSpeech.OnInitListener {
    private var context: Context? = null
    /**
     * Non-null only after setUpTTS ran while TalkBack was on; otherwise announcements are stored
     * but never reach an engine.
     */
    internal var tts: TextToSpeech? = null
    /**
     * Text waiting for the engine to finish initialising; onInit speaks it.
     */
    private var textToSpeak: String? = null
    /**
     * Starts as ERROR so nothing is spoken until onInit reports SUCCESS.
     */
    private var status = TextToSpeech.ERROR
    /**
     * Together with spokenText, decides whether a repeated announce call is dropped as a
     * duplicate.
     */
    private var spoken: Boolean = false
    private var spokenText: String? = null

    companion object {
        /**
         * The single listener and state holder that every companion method reads and writes.
         */
        internal val INSTANCE = AccessibilityHelper()

        fun setUpTTS(context: Context) {
            INSTANCE.context = context
            // Creating an engine only for TalkBack users keeps speech from being added for anyone
            // not using a screen reader.
            val isActivated = isTalkBackOn()
            if (isActivated) {
                INSTANCE.tts = TextToSpeech(context, INSTANCE)
            } else {
                INSTANCE.tts = null
            }
        }

        private fun isTalkBackOn(): Boolean {
            // Matches any enabled service whose id contains "talkback", ignoring case.
            return getActiveAccessibilityServices().any { it.contains("talkback", true) }
        }

        @JvmStatic
        fun announce(resourceToSpeak: Int, vararg params: Any) {
            if (INSTANCE.context == null) return
            INSTANCE.context?.let {
                // The string resource is formatted with params before going through the same path
                // as plain text.
                announce(it.getString(resourceToSpeak, *params))
            }
        }

        fun announce(textToSpeak: String) {
            if (INSTANCE.context == null) return

            // A repeat of the pending text is dropped while it has not yet been spoken. Once it
            // has been spoken, the same text can be announced again.
            if (textToSpeak == INSTANCE.spokenText && !INSTANCE.spoken) return

            // Marking the text as unspoken makes further identical calls return early until the
            // timer task or onInit speaks it.
            INSTANCE.spokenText = textToSpeak
            INSTANCE.spoken = false

            // The action runs on the Timer's own thread, not the caller's, 750 ms after this call.
            AccessibilityHelper.runAfterTalking {
                if (INSTANCE.tts != null && INSTANCE.status == TextToSpeech.SUCCESS) {
                    // QUEUE_ADD queues the text behind anything already speaking instead of
                    // cutting it off, and the text doubles as the utterance id.
                    INSTANCE.tts?.speak(textToSpeak, TextToSpeech.QUEUE_ADD, null, textToSpeak)
                    INSTANCE.spoken = true
                } else {
                    // Stored here, the text is spoken by onInit once the engine becomes ready, but
                    // only if spoken is still false.
                    INSTANCE.textToSpeak = textToSpeak
                }
            }
        }

        private fun runAfterTalking(action: () -> Unit) {
            // Each call creates a new Timer, so each delayed action gets its own scheduling
            // thread.
            Timer().schedule(AfterTalkingTask(action), 750)
        }

        @JvmStatic
        fun formatDate(date: DalredorDate): String {
            // Spelling out the month lets the reader say a full month name instead of a numeric
            // field.
            return date.getFormattedDate("MMMM d yyyy")
        }

        fun getActiveAccessibilityServices(): List<String> {
            val list = LinkedList<String>()
            // Without a stored Context the list stays empty, so isTalkBackOn returns false.
            INSTANCE.context?.let { context ->
                val manager: AccessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                manager.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK)?.forEach { service ->
                    list.add(service.id)
                }
            }
            return list
        }

        @JvmStatic
        fun formatNumber(number: String?): String {
            if (number == null) return ""
            // Only digits and hyphens survive, so "(555) 12-3" becomes "55512-3".
            var num = number.replace(Regex("[^\\d-]"), "")
            if (num.isEmpty()) return ""
            // Replacing the empty string puts ", " before, between and after every character,
            // giving 3n+2 characters; the substring drops the leading and trailing pair. Example:
            // "12" becomes ", 1, 2, ", and substring(2, 6) gives "1, 2".
            num = num.replace("", ", ").substring(2, num.length * 3)
            // A hyphen that was split out becomes a spoken word, so "5-1" ends as "5, dash, 1".
            num = num.replace("-", "dash")
            return num
        }

        @JvmStatic
        fun formatToSpeakEachDigit(value: String?): String {
            // Uses the same comma-splitting as formatNumber but keeps every character; null gives
            // "unavailable", and blank input gives an empty string.
            return value?.trim()?.let { if (it.isEmpty()) "" else it.replace("", ", ").substring(2, it.length * 3) } ?: "unavailable"
        }

        fun formatState(state: String?): String {
            if (state == null) return ""
            val stateCodes = mapOf<String, String>(
                    "al" to "alabama",
                    "ak" to "alaska",
                    "az" to "arizona",
                    "ar" to "arkansas",
                    "ca" to "california",
                    "co" to "colorado",
                    "ct" to "connecticut",
                    "de" to "delaware",
                    "fl" to "florida",
                    "ga" to "georgia",
                    "hi" to "hawaii",
                    "id" to "idaho",
                    "il" to "illinois",
                    "in" to "indiana",
                    "ia" to "iowa",
                    "ks" to "kansas",
                    "ky" to "kentucky",
                    "la" to "louisiana",
                    "me" to "maine",
                    "md" to "maryland",
                    "ma" to "massachusetts",
                    "mi" to "michigan",
                    "mn" to "minnesota",
                    "ms" to "mississippi",
                    "mo" to "missouri",
                    "mt" to "montana",
                    "ne" to "nebraska",
                    "nv" to "nevada",
                    "nh" to "new hampshire",
                    "nj" to "new jersey",
                    "nm" to "new mexico",
                    "ny" to "new york",
                    "nc" to "north carolina",
                    "nd" to "north dakota",
                    "oh" to "ohio",
                    "ok" to "oklahoma",
                    "or" to "oregon",
                    "pa" to "pennsylvania",
                    "ri" to "rhode island",
                    "sc" to "south carolina",
                    "sd" to "south dakota",
                    "tn" to "tennessee",
                    "tx" to "texas",
                    "ut" to "utah",
                    "vt" to "vermont",
                    "va" to "virginia",
                    "wa" to "washington",
                    "wv" to "west virginia",
                    "wi" to "wisconsin",
                    "wy" to "wyoming",
                    "gu" to "guam",
                    "pr" to "puerto rico",
                    "vi" to "virgin islands"
            )
            // Lookup is by the trimmed, lowercased code; an unknown code comes back exactly as
            // passed in, untrimmed and in its original case.
            return stateCodes.getOrElse(state.trim().lowercase(Locale.ROOT)) { state }
        }

        @JvmStatic
        fun formatAddress(addressLine1: String?, addressLine2: String?, cityStateZip: String?): String {
            val formattedAddress = StringBuilder()

            if (addressLine1 != null && !addressLine1.isBlank()) {
                // After trimming, this matches only when the line begins with digits followed by
                // whitespace, such as "123 Main St"; group 1 is the house number and group 2 the
                // street.
                var line1 = Pattern.compile("^(\\d*)\\s+(.*)$").matcher(addressLine1.trim { it <= ' ' })
                if (line1.find()) {
                    // The house number is read digit by digit, so "123" becomes "1, 2, 3".
                    formattedAddress.append(formatNumber(line1.group(1)))
                    formattedAddress.append(", ")
                    val formattedStreet = formatAddressStreet(line1.group(2))
                    formattedAddress.append(formattedStreet)
                    // A street that ends in a spelled suite letter, such as "B.", already ends
                    // with a period, so only a space follows it.
                    formattedAddress.append(if (formattedStreet.endsWith(".")) " " else ", ")
                } else {
                    formattedAddress.append(extendCommonAbbreviations(addressLine1.trim { it <= ' ' }))
                    formattedAddress.append(", ")
                }
            }

            if (addressLine2 != null && !addressLine2.isBlank()) {
                // The second line is kept as written apart from case; no abbreviations are
                // expanded here.
                formattedAddress.append(addressLine2.lowercase(Locale.ROOT))
                formattedAddress.append(", ")
            }

            if (cityStateZip != null && !cityStateZip.isBlank()) {
                // Group 1 lazily takes the city, group 2 the first two-letter word after non-word
                // characters, groups 3 and 4 an optional ZIP and ZIP+4, and group 5 anything left.
                // "Springfield, IL 62704-1234" gives "springfield illinois, 6, 2, 7, 0, 4, dash,
                // 1, 2, 3, 4".
                val line3 = Pattern.compile("^(.*?)\\W+([a-zA-Z]{2})\\b(?:\\W+(\\d{5})(?:-(\\d{4}))?)?(.*)").matcher(cityStateZip)
                if (line3.find()) {
                    formattedAddress.append(line3.group(1).lowercase(Locale.ROOT))
                    formattedAddress.append(" ")

                    formattedAddress.append(formatState(line3.group(2)))
                    val zip = line3.group(3)
                    if (zip != null && !zip.isBlank()) {
                        formattedAddress.append(", ")
                        formattedAddress.append(formatNumber(zip))
                        val zip4 = line3.group(4)
                        if (zip4 != null && !zip4.isBlank()) {
                            formattedAddress.append(", dash, ")
                            formattedAddress.append(formatNumber(zip4))
                        }
                    }
                    val rest = line3.group(5)
                    if (rest != null && !rest.isBlank()) {
                        formattedAddress.append(" ")
                        formattedAddress.append(rest)
                    }
                } else {
                    formattedAddress.append(cityStateZip.trim { it <= ' ' }.lowercase(Locale.ROOT))
                }
            }

            // Lowercasing the whole result also lowers the suite letters that formatSuite
            // capitalised, and runs of whitespace collapse to a single space.
            return formattedAddress.toString().lowercase(Locale.ROOT).replace(Regex("\\s{2,}"), " ").trim { it <= ' ' }
        }

        private fun formatAddressStreet(street: String?): String {
            if (street == null) return ""
            val formattedStreet = StringBuilder()

            // Group 1 lazily takes the street name up to a whole word "ste" or "suite"; group 3 is
            // everything after that word. For "main st ste 4b", the street is "main st " and the
            // suite is " 4b".
            val p = Pattern.compile("^(.*?)(\\b(?:ste|suite)\\b(.+))?$")
            val line = p.matcher(street.lowercase(Locale.ROOT).trim { it <= ' ' })
            // The suite part is optional and group 1 can grow to the whole string, so this find
            // succeeds on any input.
            line.find()

            val streetName = line.group(1).lowercase(Locale.ROOT)
            val suiteCommand = line.group(2)
            val suiteNumber = line.group(3)?.trim { it <= ' ' }

            formattedStreet.append(extendCommonAbbreviations(streetName))
            if (suiteCommand != null && !suiteCommand.isBlank()) {
                formattedStreet.append(" suite ")
                // With "4b" as the suite, this appends "4 B.", so the street becomes "main street
                // suite 4 B.".
                formattedStreet.append(formatSuite(suiteNumber))
            }
            return formattedStreet.toString().replace(Regex("\\s{2,}"), " ").trim { it <= ' ' }
        }

        private fun extendCommonAbbreviations(street: String?): String {
            return street?.let {
                val line = it.lowercase(Locale.ROOT)
                val commonAbbrv = mapOf(
                        "n" to "north",
                        "ne" to "north east",
                        "nw" to "north west",
                        "s" to "south",
                        "se" to "south east",
                        "sw" to "south west",
                        "e" to "east",
                        "w" to "west",
                        "ave" to "avenue",
                        "av" to "avenue",
                        "blvd" to "boulevard",
                        "boul" to "boulevard",
                        "cir" to "circle",
                        "circ" to "circle",
                        "circl" to "circle",
                        "cor" to "corner",
                        "ct" to "court",
                        "crt" to "court",
                        "cts" to "courts",
                        "crts" to "courts",
                        "ck" to "creek",
                        "crk" to "creek",
                        "dr" to "drive",
                        "drv" to "drive",
                        "fld" to "field",
                        "ft" to "fort",
                        "frt" to "fort",
                        "fwy" to "freeway",
                        "frwy" to "freeway",
                        "grdn" to "garden",
                        "gdn" to "garden",
                        "grdns" to "gardens",
                        "gdns" to "gardens",
                        "gtwy" to "gateway",
                        "gwy" to "gateway",
                        "grv" to "grove",
                        "gv" to "grove",
                        "hwy" to "highway",
                        "hl" to "hill",
                        "hll" to "hill",
                        "hlls" to "hills",
                        "hls" to "hills",
                        "lk" to "lake",
                        "lke" to "lake",
                        "ln" to "lane",
                        "lne" to "lane",
                        "mt" to "mount",
                        "mnt" to "mount",
                        "mtn" to "mountain",
                        "mntn" to "mountain",
                        "pk" to "park",
                        "prk" to "park",
                        "pkwy" to "parkway",
                        "prkwy" to "parkway",
                        "pky" to "parkway",
                        "plz" to "plaza",
                        "plza" to "plaza",
                        "prky" to "parkway",
                        "pnt" to "point",
                        "pt" to "point",
                        "prt" to "port",
                        "rvr" to "river",
                        "riv" to "river",
                        "rivr" to "river",
                        "rd" to "road",
                        "st" to "street",
                        "str" to "street",
                        "ste" to "suite",
                        "ter" to "terrace",
                        "terr" to "terrace",
                        "vly" to "valley",
                        "vlys" to "valleys",
                        "vw" to "view",
                        "vws" to "views",
                        "vlg" to "village",
                        "wlk" to "walk",
                        "vst" to "vista",
                        "vist" to "vista",
                        "wy" to "way",
                        "wys" to "ways"
                )
                // Every whole word that matches a key is replaced wherever it appears, so "n main
                // st" becomes "north main street"; empty matches and unknown words are kept
                // unchanged.
                Regex("\\b\\w*\\b").replace(line) { match ->
                    return@replace commonAbbrv[match.groups[0]?.value] ?: match.groups[0]?.value ?: ""
                }
            } ?: ""
        }

        private fun formatSuite(suite: String?): String {
            if (suite == null) return ""
            // Whitespace is removed first, so "4 b" and "4b" are treated the same and an all-digit
            // suite is returned as is.
            val s = suite.replace("\\s".toRegex(), "")
            if (s.matches(Regex("^\\d+$"))) {
                return s
            }

            val digit = "[0-9]+"
            val word = "[A-Za-z]+"
            val rest = "[^A-Za-z0-9]+"

            var suiteStr = StringBuilder()
            // Splits the suite into alternating runs of digits, letters and other characters;
            // "4-B" gives "4", "-", "B".
            val matcher = Pattern.compile("($digit|$word|$rest)").matcher(s)
            while (matcher.find()) {
                val part = matcher.group(1)!!
                if (part.matches(Regex(digit))) {
                    suiteStr.append(part).append(" ")
                } else if (part.matches(Regex(word))) {
                    // Each letter becomes its own capitalised initial followed by a period, so
                    // "ab" becomes "A. B. ", which makes the reader spell it.
                    suiteStr.append(part.replace("", ". ").substring(2).uppercase(Locale.ROOT))
                } else suiteStr.append(part.replace("", " ").substring(1))
            }
            return suiteStr.toString().trim { it <= ' ' }
        }

        @JvmStatic
        fun setClickAction(view: View?, action: Int, vararg params: Any) {
            // Both the view and a stored Context are asserted non-null, so calling this before
            // setUpTTS throws a NullPointerException.
            ViewCompat.setAccessibilityDelegate(view!!, ClickActionDelegate(INSTANCE.context!!.getString(action, *params)))
        }

        @JvmStatic
        fun requestFocus(view: View) {
            // Without TalkBack, no focus change is scheduled at all.
            if (isTalkBackOn()) {
                // The 500 ms delay runs on a timer thread; FocusTask posts back to the view's
                // thread before acting.
                Timer().schedule(FocusTask(view), 500)
            }
        }

        fun removeDTA(view: View) {
            // After this, the view no longer fills its own events or node info, so TalkBack has
            // nothing to read from it.
            ViewCompat.setAccessibilityDelegate(view, RemoveDelegate())
        }
    }

    private class FocusTask(val view: View) : TimerTask() {
        override fun run() {
            // Posting moves the accessibility action from the timer thread onto the view's UI
            // thread.
            view.post { view.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null) }
        }
    }

    private class RemoveDelegate : AccessibilityDelegateCompat() {
        /**
         * Left empty with no super call, so the event gets no text or content from the host.
         */
        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        }

        override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        }

        /**
         * Returning true lets events from children still pass up through this view.
         */
        override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
            return true
        }

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            // No super call means the node info gets none of the view's own data; it only marks
            // the node as not clickable.
            info.isClickable = false
        }
    }

    private class ClickActionDelegate(private val clickActionHint: String) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            // The label replaces the default action text for a click, so TalkBack reads the hint
            // instead of a generic phrase.
            val customClick = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    clickActionHint)
            info.addAction(customClick)

            // This tells the framework that the view can be selected, otherwise
            // TalkBack will not read the hint!
            info.isSelected = true
        }
    }

    override fun onInit(status: Int) {
        // The engine calls this on the listener passed to its constructor, which is INSTANCE, so
        // status and the pending text are read from the same shared object.
        INSTANCE.status = status
        if (status == TextToSpeech.SUCCESS) {
            tts?.let {
                // The language is set before the pending text is spoken, so the first utterance
                // already uses US English.
                it.language = Locale.US
                // Pending text is spoken only once: a later timer task that already spoke it
                // leaves spoken true and skips it here.
                if (textToSpeak != null && !textToSpeak!!.isBlank() && !spoken) {
                    it.speak(textToSpeak, TextToSpeech.QUEUE_ADD, null, textToSpeak)
                    spoken = true
                }
            }
        }
    }

    /**
     * Adapts a Kotlin lambda to the TimerTask that Timer.schedule requires.
     */
    private class AfterTalkingTask(val action: () -> Unit) : TimerTask() {
        override fun run() {
            action.invoke()
        }
    }
}
