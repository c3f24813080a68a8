/*
 * Both checks read the current system state on every call.
 */
package com.dalredor.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings

/**
 * Tells why a request got no response: the device is in airplane mode or has no network.
 */
class NetworkUtil(private val context: Context) {

    fun isAirPlaneMode(): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    @Suppress("DEPRECATION")
    fun isOffline(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, and null != true reports offline; a network that exists
        // but is not connected is offline too.
        return connectivityManager.activeNetworkInfo?.isConnected != true
    }
}
