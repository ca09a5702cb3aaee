/*
 * Registers the Koin definition for the About Yourself view model, with all nine of its
 * dependencies resolved by get(), and joins it with the shared common modules.
 */
package com.jalderex.jobs.feature.aboutyouself.di

import com.jalderex.jobs.feature.aboutyouself.common.di.AboutYourselfCommonModules
import com.jalderex.jobs.feature.aboutyouself.presentation.AboutYourselfViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AboutYourselfModules {
    /**
     * Adding with plus yields a list of modules rather than one Module. The whole list must be
     * loaded for the get() calls below to resolve.
     */
    val modules = module {
        viewModel {
            // The arguments are named, so their order here need not match the constructor's.
            AboutYourselfViewModel(
                aboutYourselfValidation = get(),
                countryPickerUseCase = get(),
                locationValidation = get(),
                connectivity = get(),
                uuidGenerator = get(),
                tracker = get(),
                userProfileUseCase = get(),
                updateProfileUseCase = get(),
                gA4EventProvider = get()
            )
        }
    } + AboutYourselfCommonModules.modules
}
