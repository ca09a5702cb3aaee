/*
 * Builds the Koin dependency graph for the feature-flag developer screen: one view model plus two
 * singleton bindings, each built from dependencies that Koin resolves by type through get() when
 * first requested.
 */
package com.jalderex.jobs.feature.dev.featureFlags.di

import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagRepositoryImpl
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagStorage
import com.jalderex.jobs.feature.dev.featureFlags.data.OverriddenFeatureFlagRepositoryImpl
import com.jalderex.jobs.feature.dev.featureFlags.presentation.FeatureFlagsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val featureFlagsModule = module {
    // Koin keeps this view model for as long as its ViewModelStoreOwner lives, so it survives
    // configuration changes.
    viewModel { FeatureFlagsViewModel(overriddenFeatureFlagRepository = get()) }

    // Bound under the FeatureFlagStorage type, so every request for that type receives this one
    // shared instance.
    single<FeatureFlagStorage> {
        OverriddenFeatureFlagRepositoryImpl(
            deviceStorage = get(),
            appConfig = get()
        )
    }

    single<FeatureFlagMapper> {
        FeatureFlagRepositoryImpl(
            overriddenFlags = get(),
            appConfig = get()
        )
    }
}
