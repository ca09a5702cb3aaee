/*
 * Registers LandingViewModel with Koin, resolving both constructor arguments from definitions
 * already in the container.
 */
package com.jalderex.jobs.feature.landing.di

import com.jalderex.jobs.feature.landing.presentation.LandingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val landingModule = module {
    viewModel { LandingViewModel(get(), get()) }
}
