/*
 * Sets whether a fetch is authenticated; ConfigurationResource uses UNAUTHENTICATED.
 */
package com.dalredor.android.network.resource

enum class FetchType {
    AUTHENTICATED,
    UNAUTHENTICATED
}
