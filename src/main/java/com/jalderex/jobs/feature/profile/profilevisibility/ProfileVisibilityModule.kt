/*
 * Tells Koin how to build the profile visibility view model and the two data objects it depends
 * on. The source is bound to ProfileVisibilityFlowRepository, and the updater to
 * ProfileVisibilityUpdaterImpl.
 */
package com.jalderex.jobs.feature.profile.profilevisibility

import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.profile.cv.CvStatusSource
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityFlowRepository
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilitySource
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityUpdaterImpl
import com.jalderex.jobs.feature.profile.userprofile.ProfileVisibilityRepository as UserProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val profileVisibilityModule  = module {
    viewModel { ProfileVisibilityViewModel(get<ProfileVisibilitySource>(), get<ProfileVisibilityRepository>(), get<UserProfileStateHolder>(), get<ConnectivityChecker>(), get<AnalyticsEventHandler>())}

    // Koin builds a new object from a factory on each request. The source and the updater are
    // therefore separate objects, and both are built over the same aliased repository binding.
    factory<ProfileVisibilitySource> { ProfileVisibilityFlowRepository(get<UserProfileVisibilityRepository>(), get<CvStatusSource>()) }

    factory<ProfileVisibilityRepository> { ProfileVisibilityUpdaterImpl( get<UserProfileVisibilityRepository>()) }
}
