/*
 * Koin bindings for the availability feature: every AvailabilityLoader request builds a new
 * DefaultAvailabilityStateSource from injected repositories, and the card view model gets five
 * constructor arguments resolved by type.
 */
package com.jalderex.jobs.feature.profile.availability

import com.jalderex.jobs.feature.profile.availability.card.AvailabilityCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val availabilityModule: Module = module {
    factory<AvailabilityLoader> {
        DefaultAvailabilityStateSource(
            userStatusAndAvailabilityRepository = get(),
            authentication = get()
        )
    }

    viewModel {
        AvailabilityCardViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
