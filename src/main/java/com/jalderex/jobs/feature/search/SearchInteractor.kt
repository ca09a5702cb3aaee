/*
 * Builds the data behind the recent-searches list and the total job count. getSearchItems combines
 * three flows (stored searches, per-search new-job counts and connectivity). Whenever any of them
 * emits, it turns every search into a view object through buildSearchItem. fetchJobCount wraps the
 * loader's result in a JobsState and falls back to the empty state on failure. NewJobsCountStore
 * is implemented by delegation, which lets clearRecentSearches clear the counts after the
 * searches.
 */
package com.jalderex.jobs.feature.search

import android.content.Context
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.jobs.JobsFeedLoader
import com.jalderex.jobs.feature.jobs.JobsFlowSource
import com.jalderex.jobs.feature.jobs.JobsState
import com.jalderex.jobs.feature.jobs.RecentSearchesResult
import com.jalderex.jobs.feature.jobs.summarizeItems
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.feature.search.newjobscount.NewJobsCountStore
import com.jalderex.jobs.feature.search.newjobscount.countForId
import com.jalderex.jobs.feature.search.viewobjects.RecentSearchAnalyticsData
import com.jalderex.jobs.feature.search.viewobjects.RecentSearchViewObject
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Every NewJobsCountStore member goes to recentSearchesNewJobsCount, so observeNewJobsCount and
 * clearNewJobsCount can be called without qualification.
 */
class SearchInteractor(
    private val context: Context,
    private val connectivity: ConnectivityChecker,
    private val jobCountUseCase: JobsFeedLoader,
    private val recentSearchesUseCase: JobsFlowSource,
    private val recentSearchesNewJobsCount: NewJobsCountStore,
) : NewJobsCountStore by recentSearchesNewJobsCount {
    suspend fun fetchJobCount(): JobsState {
        return try {
            JobsState.JobCountState(jobCountUseCase.loadJobsCount())
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            Timber.w(exception)
            // Any other failure is logged as a warning and reported as the empty state instead of
            // being propagated.
            JobsState.EmptyJobsState
        }
    }

    /**
     * A member extension, so it reads the search's fields and the interactor's context together,
     * and it can only be called inside SearchInteractor.
     */
    fun SearchDetails.buildSearchItem(
        newJobsCount: Int,
    ): RecentSearchViewObject {
        val newJobs =
            if (newJobsCount >= 1) {
                context.getString(R.string.searchDetailsNewJobs, newJobsCount)
            } else {
                ""
            }
        val details =
            buildString {
                if (jobTitle.isNotBlank()) {
                    append(
                        context
                            .getString(R.string.searchDetailsJobTitleFormat)
                            .format(summarizeItems(jobTitle)),
                    )
                }
                val location = jobLocation.locationTitle
                if (location.isNotBlank()) {
                    append(
                        if (isNotBlank()) {
                            context
                                .getString(R.string.searchDetailsLocationFormat)
                                .format(location)
                        } else {
                            context
                                .getString(R.string.searchDetailsEmptyTitleLocationFormat)
                                .format(jobLocation.locationTitle)
                        },
                    )
                }
            }

        // The miles value is turned into text before formatting, so the resource receives a string
        // argument.
        val distance =
            context
                .getString(R.string.savedSearchesWithinXMiles)
                .format(filters.distance.miles.toString())

        return RecentSearchViewObject(
            id = id,
            details = details,
            distance = distance,
            newJobsCount = newJobs,
            analyticsData =
                RecentSearchAnalyticsData(
                    jobTitle = jobTitle,
                    jobLocation = jobLocation.locationTitle,
                    hasNewJobs = newJobsCount >= 1,
                ),
           )
    }

    /**
     * Counts are cleared only after the searches are. If that throws, they are kept.
     */
    suspend fun clearRecentSearches() {
        recentSearchesUseCase.clearRecentSearches()
        clearNewJobsCount()
    }

    fun getSearchItems(): Flow<List<RecentSearchViewObject>> =
        combine(
            recentSearchesUseCase
                .observeRecentSearches()
                .map { result ->
                    when (result) {
                        // An empty result becomes an empty list, so the combined flow still emits
                        // and the screen shows no items.
                        RecentSearchesResult.EmptyResult -> emptyList()
                        is RecentSearchesResult.Loaded -> result.searches
                    }
                },
            observeNewJobsCount(),
            connectivity.observeState(),
            ::Triple,
        ).map { (searches, newJobs, connectivity) ->
            searches.map { search ->
                val newJobsCount =
                    when (connectivity) {
                        ConnectivityState.Available -> newJobs.countForId(search.id)
                        // When offline, every count is treated as zero, which removes the new-jobs
                        // label and sets hasNewJobs to false.
                        ConnectivityState.Lost -> 0
                    }
                search.buildSearchItem(newJobsCount)
            }
        }
}
