package com.jalderex.jobs.feature.profile.availability.edit

import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.feature.profile.availability.AvailabilityLoader
import com.jalderex.jobs.feature.profile.userprofile.AvailabilityRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin wiring for the availability edit screen: the view model receives a loader, an editor and
 * two analytics dependencies from the graph. createdAtStart = false means these definitions are
 * created when first requested, not when the module loads.
 */
val editModule: Module = module(createdAtStart = false) {
    viewModel {
        AvailabilityEditViewModel(
            get<AvailabilityLoader>(),
            get<AvailabilityEditor>(),
            get<AnalyticsTracker>(),
            get<AnalyticsEventHandler>()
        )
    }

    // factory builds a new use case, backed by AvailabilityRepository, each time
    // AvailabilityEditor is resolved.
    factory<AvailabilityEditor> { SaveStatusAndAvailabilityUseCaseImpl(get<AvailabilityRepository>()) }
}
