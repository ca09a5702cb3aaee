package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.feature.jobs.result.JobSearchParameters
import com.jalderex.jobs.feature.search.SearchRepository
import com.jalderex.jobs.feature.search.entity.SearchDetails
import timber.log.Timber
import java.time.Duration
import java.time.Instant
import java.util.Date

/**
 * Job search use case backed by [SearchRepository].
 *
 * A saved or continued search gets its new-jobs-from date updated where needed and is then
 * marked used through [SearchRepository.markSearchUsed].
 */
class JobSearchUseCaseImpl(
    private val jobSearchesRepository: SearchRepository,
    private val currentDate: () -> Date,
) : JobsRepository {
    /**
     * The saved details are returned after their search has been marked used; their usedAt is
     * the value read before.
     */
    override suspend fun saveJobsResult(jobSearchParameters: JobSearchParameters): SearchDetails {
        val searchDetails = jobSearchesRepository.saveJobResult(jobSearchParameters)
        // Both calls use the saved search's id. The date is read from currentDate at the time of
        // the call.
        searchDetails.id.let { jobSearchId ->
            jobSearchesRepository.updateNewJobsFromDate(jobSearchId, currentDate())
            jobSearchesRepository.markSearchUsed(jobSearchId)
        }
        return searchDetails
    }

    override suspend fun trimSearches() {
        jobSearchesRepository.trimSearches(3)
    }

    override suspend fun clearSearches() {
        jobSearchesRepository.clearHistory()
    }

    override suspend fun continueSearch(searchId: Long): SearchDetails? {
        // Returns null when no search matches searchId. Nothing is updated or marked used in that case.
        val jobSearch = jobSearchesRepository.findSearch(searchId) ?: return null

        // only update when more than an hour has passed since usedAt
        jobSearch.usedAt?.let { usedAt ->
            val now = Instant.ofEpochMilli(currentDate().time)
            Instant.ofEpochMilli(usedAt.time).let { last ->
                if (now.isAfter(last.plus(Duration.ofMillis(60 * 60 * 1000L)))) {
                    jobSearchesRepository.updateNewJobsFromDate(searchId, Date(now.toEpochMilli()))
                }
            }
        } ?: Timber.d("JobSearchUseCase.continueSearch: No saveNewJobsFromDate, $jobSearch")

        // mark this search used:
        jobSearchesRepository.markSearchUsed(jobSearch.id)

        // Returned whether or not the date was updated. A null usedAt is only logged, and the
        // search is still marked used.
        return jobSearch
    }

    override suspend fun findSearch(jobSearchId: Long): SearchDetails? {
        return jobSearchesRepository.findSearch(jobSearchId)
    }
}
