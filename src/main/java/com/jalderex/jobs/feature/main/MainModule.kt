/*
 * Declares a Koin module that binds the review-content and location-permission interfaces to
 * adapters and provides the onboarding router, each built fresh per request with dependencies
 * resolved by get().
 */
package com.jalderex.jobs.feature.main

import com.jalderex.jobs.feature.feedback.review.ReviewContent
import com.jalderex.jobs.feature.feedback.review.ReviewMechanismAdapter
import com.jalderex.jobs.screens.onboarding.OnboardingRouter
import com.jalderex.jobs.utils.location.ActivityLocationProvider
import com.jalderex.jobs.utils.location.LocationPermissionChecker2
import org.koin.dsl.module

object MainModule {
    val module = module {
        factory<ReviewContent> { ReviewMechanismAdapter(get()) }
        factory<LocationPermissionChecker2> { ActivityLocationProvider(get()) }
        factory { OnboardingRouter(get(), get()) }
    }
}
