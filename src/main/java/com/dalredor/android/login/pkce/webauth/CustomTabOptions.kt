/*
 * Holds custom tab display options, a title flag and a toolbar color resource id, that are set
 * through Builder and turned into either a Custom Tabs intent or a Trusted Web Activity intent
 * builder. Callers get a Builder from newBuilder(), set values and call build(). They then call
 * toIntent with an optional CustomTabsSession, or toTwaIntentBuilder with the target Uri. The
 * color resource is resolved through the given Context only at conversion time. Parcelable support
 * lets the options be put into an Intent or Bundle, with writeToParcel and the parcel constructor
 * sharing one field order.
 */
package com.dalredor.android.login.pkce.webauth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import androidx.core.content.ContextCompat

class CustomTabOptions private constructor(
    private val showTitle: Boolean,
    private val toolbarColor: Int
) : Parcelable {

    /**
     * Defaults to a hidden title and a color of 0, which both conversion methods treat as no
     * toolbar color.
     */
    class Builder {
        private var showTitle = false
        private var toolbarColor = 0

        fun withToolbarColor(@ColorRes toolbarColor: Int): Builder {
            this.toolbarColor = toolbarColor
            return this
        }

        fun showTitle(showTitle: Boolean): Builder {
            this.showTitle = showTitle
            return this
        }

        fun build(): CustomTabOptions {
            return CustomTabOptions(showTitle, toolbarColor)
        }
    }

    // Chrome is always used as the browser for the custom tab
    fun getPreferredPackage(pm: PackageManager): String?  {
        return "com.android.chrome"
    }

    fun hasCompatibleBrowser(pm: PackageManager): Boolean {
        return getPreferredPackage(pm) != null
    }

    fun toIntent(context: Context, session: CustomTabsSession?): Intent {
        // Sharing is switched off, the URL bar may hide on scroll and Instant Apps are disabled; a
        // null session still builds a usable intent that is simply not tied to a session.
        val builder = CustomTabsIntent.Builder(session)
            .setShowTitle(showTitle)
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .setUrlBarHidingEnabled(true)
            .setInstantAppsEnabled(false)

        // A toolbar color of 0 means no color resource was set
        if (toolbarColor > 0) {
            val paramsBuilder = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, toolbarColor))
            builder.setDefaultColorSchemeParams(paramsBuilder.build())
        }

        val intent = builder.build().intent

        return intent
    }

    fun toTwaIntentBuilder(context: Context, uri: Uri): TrustedWebActivityIntentBuilder {
        val builder = TrustedWebActivityIntentBuilder(uri)

        // Same rule as in toIntent: only a positive resource id is resolved through the Context
        // into a color value.
        if (toolbarColor > 0) {
            val paramsBuilder = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, toolbarColor))
            builder.setDefaultColorSchemeParams(paramsBuilder.build())
        }

        return builder
    }

    /**
     * Reads in the order writeToParcel writes: first a byte where any nonzero value, such as 1,
     * gives showTitle true, then the raw color resource id.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (showTitle) 1 else 0).toByte())
        dest.writeInt(toolbarColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CustomTabOptions> = object : Parcelable.Creator<CustomTabOptions> {
            override fun createFromParcel(parcel: Parcel): CustomTabOptions {
                return CustomTabOptions(parcel)
            }

            override fun newArray(size: Int): Array<CustomTabOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
