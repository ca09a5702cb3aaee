/*
 * Registers the card screen's ViewModel and the load use case, which is a factory, so each
 * injection gets a fresh instance.
 */
package com.jalderex.jobs.feature.lookingfor.di

import com.jalderex.jobs.feature.lookingfor.domain.usecases.GetLookingForUseCaseImpl
import com.jalderex.jobs.feature.lookingfor.domain.usecases.LoadLookingFor
import com.jalderex.jobs.feature.lookingfor.presentation.card.LookingForCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val presentationModule = module {
    viewModel {
        // Each get() is resolved from its constructor parameter's type, so all six types need a
        // definition in a loaded module.
        LookingForCardViewModel(get(), get(), get(), get(), get(), get())
    }

    factory<LoadLookingFor> {
        GetLookingForUseCaseImpl(get())
    }
}
