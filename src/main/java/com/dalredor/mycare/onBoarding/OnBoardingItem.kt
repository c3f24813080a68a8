/*
 * Holds one onboarding page: a drawable resource id plus its title and description text.
 */
package com.dalredor.mycare.onBoarding

data class OnBoardingItem(
    val onboardingImage: Int,
    val title: String,
    val description: String
)
