/*
 * Retry limits, with defaults of one attempt and a 300 ms delay.
 */
package com.dalredor.android.network.service

class RetryParams @JvmOverloads constructor(
    val maxRetryAttempts: Int = 1,
    val retryDelayMs: Int = 300
)
