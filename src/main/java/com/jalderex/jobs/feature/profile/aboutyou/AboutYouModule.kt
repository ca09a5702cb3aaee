/*
 * Koin wiring: AboutYouViewModel gets five injected dependencies, and AboutYouRepository resolves
 * to a new AboutYouUseCaseImpl each time.
 */
package com.jalderex.jobs.feature.profile.aboutyou

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val aboutYouModule = module {
    viewModel { AboutYouViewModel(get(), get(), get(), get(), get()) }
    factory<AboutYouRepository> { AboutYouUseCaseImpl(get()) }
}
