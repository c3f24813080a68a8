package com.dalredor.android.common

/**
 * Simple single-value callback; [create] wraps a lambda into a consumer.
 */
interface SimpleConsumer<T> {
    fun onCallback(value: T)

    companion object {
        // Lets a Kotlin lambda stand in wherever a SimpleConsumer is expected.
        fun <T> create(callback: (T) -> Unit): SimpleConsumer<T> {
            return object : SimpleConsumer<T> {
                override fun onCallback(value: T) {
                    callback(value)
                }
            }
        }
    }
}
