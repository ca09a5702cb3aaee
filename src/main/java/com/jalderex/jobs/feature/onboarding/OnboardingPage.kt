package com.jalderex.jobs.feature.onboarding

import androidx.annotation.DrawableRes

/**
 * One page of the onboarding carousel.
 */
data class OnboardingPage(
    @DrawableRes val imageRes: Int,
    val title: String,
    val description: String,
)
