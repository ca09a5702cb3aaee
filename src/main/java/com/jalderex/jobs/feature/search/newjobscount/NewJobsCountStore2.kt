/*
 * Holds the latest new-jobs counts in a state flow that starts empty. refreshNewJobsCount and
 * clearNewJobsCount each replace the whole list. A refresh suspends on the source and then
 * publishes its counts. Empty and Idle both publish an empty list, so observers cannot tell "no
 * searches" from a failed request.
 */
package com.jalderex.jobs.feature.search.newjobscount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NewJobsCountStore2(
    private val getNewJobsCountUseCase: NewJobsCountSource,
) : NewJobsCountStore {

    private val countsState = MutableStateFlow<List<NewJobsCount>>(emptyList())

    override fun observeNewJobsCount(): Flow<List<NewJobsCount>> = countsState.asStateFlow()

    override fun clearNewJobsCount() {
        countsState.value = emptyList()
    }

    override suspend fun refreshNewJobsCount() {
        countsState.value = getNewJobsCountUseCase.fetchNewJobsCount()
            .let { newJobsCountState ->
                when (newJobsCountState) {
                    NewJobsCountState.Empty -> emptyList()
                    NewJobsCountState.Idle -> emptyList()
                    is NewJobsCountState.Success -> newJobsCountState.newJobsCount
                }
            }
    }
}
