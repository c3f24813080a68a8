/*
 * Fetch settings per resource; the defaults are authenticated, always allowed, and retryCount 1.
 */
package com.dalredor.android.network.resource

data class FetchAction @JvmOverloads constructor(
    val fetchType: FetchType = FetchType.AUTHENTICATED,
    val isAllowed: () -> Boolean = { true },
    val retryCount: Int = 1
)
