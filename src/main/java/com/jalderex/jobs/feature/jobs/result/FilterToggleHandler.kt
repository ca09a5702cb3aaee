/*
 * When the list is loaded, compares the stored training-jobs exclusion with the current search
 * filter: a change starts a new search with only that filter replaced, otherwise the list is
 * refreshed.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState

class FilterToggleHandler(private val viewModel: JobsResultViewModel) {

    suspend operator fun invoke() {
        // Nothing happens until the first page has loaded, or after it has failed.
        if (viewModel.listStateLiveData.value !is InitialPageState.Loaded) return

        val newTrainingJobsExclude = viewModel.model.getTrainingJobsStatus()

        val currentSearch = viewModel.currentSearch
        val isExcludedJobsUpdated = newTrainingJobsExclude != currentSearch.filters.excludeTrainingJobs

        if (isExcludedJobsUpdated) {
            val newFilters = currentSearch.filters.copy(excludeTrainingJobs = newTrainingJobsExclude)
            viewModel.searchJobs(filters = newFilters)
        } else {
            viewModel.refreshJobsList()
        }
    }
}
