/*
 * Names three connection states: offline, airplane mode and unset.
 */
package com.dalredor.android.network.resource

enum class ConnectionState {
    OFFLINE,
    AIRPLANE_MODE,
    UNSET
}
