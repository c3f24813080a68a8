/*
 * bindService binds to the preferred browser's custom tabs service when one exists. On connection
 * the browser is warmed up, a session carrying callback is created, and a URI queued during
 * connection is opened. launchUri hands the URI to TwaLauncher, queues it while bound but not yet
 * connected, or opens it at once with whatever session exists. unbindService releases the binding,
 * clears the session and also destroys the launcher.
 */
package com.dalredor.android.login.pkce.webauth

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.google.androidbrowserhelper.trusted.TwaLauncher

/**
 * Opens URIs in a custom tab of the preferred browser. While bound to the browser's custom tabs
 * service, tabs are opened in a session that reports navigation events to the callback; a launch
 * made while the binding is still connecting waits for the session.
 */
class CustomTabController(
    private val context: Context,
    private val options: CustomTabOptions,
    private val launcher: TwaLauncher,
    private val callback: TabsCallback? = null
) : CustomTabsServiceConnection() {

    private var isBound = false
    private var session: CustomTabsSession? = null
    private var pendingUri: Uri? = null

    fun bindService() {
        // With no preferred package nothing is bound and isBound stays false, so later launches
        // open the tab at once without a session.
        val packageName = options.getPreferredPackage(context.packageManager) ?: return
        // isBound holds whether the bind request was accepted, which unbindService needs before it
        // calls unbindService on the context.
        isBound = CustomTabsClient.bindCustomTabsService(context, packageName, this)
    }

    fun unbindService() {
        if (isBound) {
            context.unbindService(this)
            isBound = false
        }
        // The session is cleared even when not bound, so later launches open the tab without a
        // session.
        session = null
        launcher.destroy()
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0L)
        session = client.newSession(callback)
        // session is set first, so the queued URI opens inside the new session and its events
        // reach callback.
        pendingUri?.let { launchCustomTab(it) }
        pendingUri = null
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        session = null
    }

    fun launchUri(uri: Uri, launchAsTwa: Boolean) {
        if (launchAsTwa) {
            // CCT_FALLBACK_STRATEGY opens a plain custom tab when a Trusted Web Activity cannot be
            // shown.
            launcher.launch(options.toTwaIntentBuilder(context, uri), null, null, TwaLauncher.CCT_FALLBACK_STRATEGY)
        } else if (isBound && session == null) {
            pendingUri = uri
        } else {
            launchCustomTab(uri)
        }
    }

    private fun launchCustomTab(uri: Uri) {
        val intent = options.toIntent(context, session).setData(uri)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
