/*
 * Implements OnboardingLaunch by delegating both calls to OnboardingActivity's companion
 * functions, which read the stored flag or start the screen.
 */
package com.dalredor.mycare.onBoarding

import android.content.Context

import com.dalredor.android.onBoarding.OnboardingLaunch

class OnboardingLaunchImpl : OnboardingLaunch {

    override fun hasOnboarded(activity: Context): Boolean {
        return OnboardingActivity.hasOnboarded(activity)
    }

    override fun launchOnboarding(activity: Context) {
        OnboardingActivity.goToOnOnboarding(activity)
    }
}
