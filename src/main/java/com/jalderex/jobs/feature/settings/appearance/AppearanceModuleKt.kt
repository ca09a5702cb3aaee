/*
 * Registers the appearance screen in a Koin module: the view model gets the use case, which gets a
 * new version provider each time.
 */
package com.jalderex.jobs.feature.settings.appearance

import com.jalderex.jobs.utils.utils.AndroidVersionsProvider
import com.jalderex.jobs.utils.utils.AndroidVersionsProviderImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun appearanceModule() = module {
    viewModel<AppearanceViewModel> { AppearanceViewModel(get()) }
    factory { AppearanceUseCase(get()) }
    factory<AndroidVersionsProvider> { AndroidVersionsProviderImpl() }
}
