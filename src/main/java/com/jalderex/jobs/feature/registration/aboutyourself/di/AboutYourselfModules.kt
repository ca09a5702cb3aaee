/*
 * Registers the about-yourself registration view model with Koin, resolving each constructor
 * dependency with get(), and combines that module with aboutYourselfCommonModules into one list.
 */
package com.jalderex.jobs.feature.registration.aboutyourself.di

import com.jalderex.jobs.feature.aboutyouself.common.di.aboutYourselfCommonModules
import com.jalderex.jobs.feature.registration.aboutyourself.presentation.AboutYourselfViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The list keeps this module first, followed by the common modules that the get() calls here may
 * rely on.
 */
val aboutYourselfModules: List<Module> = module {
    viewModel {
        AboutYourselfViewModel(
            aboutYourselfValidation = get(),
            countryPickerUseCase = get(),
            messageReceiver = get(),
            locationValidation = get(),
            connectivity = get(),
            uuidGenerator = get(),
            tracker = get(),
            userProfileUseCase = get(),
            updateProfileUseCase = get(),
            gA4EventProvider = get(),
        )
    }
} + aboutYourselfCommonModules
