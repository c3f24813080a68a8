/*
 * A single unit of work, run by calling perform.
 */
package com.dalredor.android.common

interface BaseActivityActionInterface {
    fun perform()
}
