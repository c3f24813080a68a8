/*
 * Builds a service for the current base URL, moves on to later URLs, and resets.
 */
package com.dalredor.android.network.request

interface RestCallBuilderInterface<T> {
    fun tryNextUrl() : Boolean
    fun reset()
    fun build() : T
}
