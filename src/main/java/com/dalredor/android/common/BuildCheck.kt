package com.dalredor.android.common

/**
 * Lets callers ask whether the running build is the MyCare build.
 */
interface BuildCheck {
    fun isMyCareBuild(): Boolean
}
