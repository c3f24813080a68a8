/*
 * Declares how to check whether onboarding has happened and how to launch it.
 */
package com.dalredor.android.onBoarding

import android.content.Context

interface OnboardingLaunch {
    fun hasOnboarded(activity: Context): Boolean
    fun launchOnboarding(activity: Context)
}
