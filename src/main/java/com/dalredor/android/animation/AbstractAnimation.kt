/*
 * Common Animation base whose companion holds a shared default duration constant.
 */
package com.dalredor.android.animation

import android.view.animation.Animation

abstract class AbstractAnimation : Animation() {
    companion object {
        const val DURATION_DEFAULT = 600f
    }
}
