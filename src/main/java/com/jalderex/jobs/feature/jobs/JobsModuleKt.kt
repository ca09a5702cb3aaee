/*
 * Declares the Koin bindings for the jobs feature, mapping each interface to the class that
 * implements it.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.utils.extensions.currentDate
import org.koin.core.module.Module
import org.koin.dsl.module

fun jobsModule(): Module {
    // Each binding is a factory, so every get() builds a new instance, and nothing is created when
    // the module loads.
    return module(createdAtStart = false) {
        factory<JobsFeedLoader> { JobsUseCaseImpl(get()) }
        factory<JobsFilterMapper> { LocationFiltersMapper() }
        // Passes the currentDate function itself, not a date value taken at binding time.
        factory<JobsRepository> { JobSearchUseCaseImpl(get(), ::currentDate) }
        factory<JobsFlowSource> { RecentJobSearches(get()) }
        factory<JobsRefresher> { CurrentCityResolver(get(), get()) }
    }
}
