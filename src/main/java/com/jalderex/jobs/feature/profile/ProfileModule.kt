/*
 * Registers the profile feature's Koin bindings; the three factory bindings create a new instance
 * on each request. ProfileViewModel asks for ProfileFactory with parameter false, so it gets
 * EasyApplyPolicy(false), while a request with no parameter gets EasyApplyPolicy(true).
 */
package com.jalderex.jobs.feature.profile

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

fun module(): Module = module {
    // view model
    viewModel {
        ProfileViewModel(
            get(),
            get(),
            get(),
            get(),
            get<ProfileFactory> { parametersOf(false) },
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory<ProfileRepository> { CountryItemsRepository(countryPickerRemoteConfig = get()) }

    factory<PhoneRules> {
        ProfileRepositoryImpl(remoteConfig = get(), moshi = get())
    }

    factory<ProfileFactory> { params ->
        EasyApplyPolicy(params.getOrNull<Boolean>() ?: true)
    }
}
