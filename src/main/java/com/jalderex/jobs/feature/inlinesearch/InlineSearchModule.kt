/*
 * Registers a Koin view model factory for InlineSearchViewModel that takes the job title, location
 * and source screen as parameters. The title and location are passed on into separately resolved
 * search objects.
 */
package com.jalderex.jobs.feature.inlinesearch

import com.jalderex.jobs.feature.inlinesearch.search.SuggestionApplier
import com.jalderex.jobs.feature.jobs.LocationWithType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val defaultModule =
  module {
    viewModel { (jobTitle: String, location: LocationWithType, comesFromScreen: ComesFromScreen) ->
      InlineSearchViewModel(
        jobTitleSearch = get { parametersOf(jobTitle, SuggestionApplier()) },
        jobLocationSearch = get { parametersOf(location, get()) },
        comesFromScreen = comesFromScreen,
        analyticsEventsTracker = get(),
        ga4EventProvider = get()
      )
    }
  }
