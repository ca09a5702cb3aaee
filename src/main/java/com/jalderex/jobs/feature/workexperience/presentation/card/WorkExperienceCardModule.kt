/*
 * Registers the card's view model with Koin, which resolves all five constructor arguments from
 * the graph by type.
 */
package com.jalderex.jobs.feature.workexperience.presentation.card

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val workExperienceCardModule = module {
    viewModel {
        WorkExperienceCardViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
