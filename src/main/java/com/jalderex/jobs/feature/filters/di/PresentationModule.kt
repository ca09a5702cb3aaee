/*
 * Registers the filters screen's presentation objects with Koin. Every entry is a factory, so each
 * request gets a fresh instance.
 */
package com.jalderex.jobs.feature.filters.di

import com.jalderex.jobs.feature.filters.domain.JobSearchFilters
import com.jalderex.jobs.feature.filters.domain.FiltersManagerImpl
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersParameters
import com.jalderex.jobs.feature.filters.presentation.all.AllFiltersViewModel
import com.jalderex.jobs.feature.filters.presentation.all.mapper.FiltersUiMapper
import com.jalderex.jobs.feature.filters.presentation.all.mapper.FiltersViewMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val presentationModule: Module = module(createdAtStart = false) {

    // The caller must supply `AllFiltersParameters` at lookup, for example through `parametersOf`.
    // The remaining arguments are resolved by type.
    factory { (parameters: AllFiltersParameters) ->
        AllFiltersViewModel(
            allFiltersParameters = parameters,
            filtersUpdateInteractor = get(),
            analyticsEventsTracker = get(),
            gA4EventProvider = get(),
            filtersStateMapper = get()
        )
    }

    // A new manager is created per injection, even though its repository is the shared single.
    factory<JobSearchFilters> {
        FiltersManagerImpl(
            filtersDataUseCase = get(),
            jobCountUseCase = get(),
            filtersRepository = get()
        )
    }

    factory<FiltersUiMapper> {
        // The mapper's single dependency is resolved by type at each creation.
        FiltersViewMapper(get())
    }
}
