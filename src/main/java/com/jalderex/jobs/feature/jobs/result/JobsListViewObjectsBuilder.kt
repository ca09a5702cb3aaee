/*
 * Turns a batch of searched jobs into list rows and adds a status row depending on where exact and
 * similar matches fall. Both public entry points feed buildListItems. It maps every job through
 * the mapper, then applies the first matching case of a fixed-priority when. The returned list
 * holds only the mapped jobs and the added marker; the passed extra or filter items are read for
 * context but are not copied in.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.data.SearchedJob
import com.jalderex.jobs.feature.jobs.data.SearchedJobType
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundAfterUserActionViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoMoreExactMatchedJobsViewObject
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobViewObjectMapper
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.utils.extensions.orFalse

class JobsListViewObjectsBuilder(
    private val userProfileUseCase: ProfileDetailsRepository,
    private val jobListViewObjectMapper: JobViewObjectMapper,
) : JobResultsRepository {

    /**
     * Only filterItems are checked for a leading marker here; with no extra items, the
     * similar-after-exact case can never match.
     */
    override suspend fun appendJobs(
        jobs: List<SearchedJob>,
        filterItems: List<ListStateViewObject>,
        showFooter: Boolean,
    ): List<ListStateViewObject> = buildListItems(jobs, emptyList(), showFooter, filterItems)

    /**
     * Filter items are passed as empty, so neither of the first two cases in buildListItems can
     * apply from this path.
     */
    override suspend fun replaceJobs(
        jobs: List<SearchedJob>,
        extraItems: List<ListStateViewObject>,
        showFooter: Boolean,
    ): List<ListStateViewObject> = buildListItems(jobs, extraItems, showFooter, emptyList())

    private suspend fun buildListItems(
        jobs: List<SearchedJob>,
        extraItems: List<ListStateViewObject>,
        showFooter: Boolean,
        filterItems: List<ListStateViewObject>,
    ): List<ListStateViewObject> {
        // The profile is loaded once per call and shared by every mapped job, so all rows get the
        // same easy-apply flag.
        val profileDetails = userProfileUseCase.loadOrNull()
        var jobViewObjects: List<ListStateViewObject> = jobs.map {
            jobListViewObjectMapper.map(
                job = it.job,
                jobType = it.matchRelevance,
                withEarlyBirdStatus = true,
                showEasyApplyButton = profileDetails?.isEligibleToEasyApply.orFalse(),
            )
        }

        when {
            // Only the first true case runs. For example, with no extra items, a first job of type
            // Similar and a leading exact-match filter item, the result is the after-user-action
            // row with true, placed ahead of the jobs.
            extraItems.isEmpty() && startsWithSimilar(jobs) && hasLeadingMarker(filterItems) ->
                jobViewObjects = listOf(NoJobsFoundAfterUserActionViewObject(true)) + jobViewObjects
            // The jobs list is empty here, so the result is the marker alone.
            extraItems.isEmpty() && hasLeadingMarker(filterItems) && jobs.isEmpty() ->
                jobViewObjects = listOf(NoJobsFoundAfterUserActionViewObject(false))
            extraItems.isEmpty() && startsWithSimilar(jobs) ->
                jobViewObjects = listOf(NoJobsFoundViewObject(similarJobsAvailable = true)) + jobViewObjects
            // This fires when the last extra item is an exact match and the new batch opens with a
            // similar job.
            isSimilarAfterExactMatch(jobs, extraItems) ->
                jobViewObjects = listOf(NoMoreExactMatchedJobsViewObject(true)) + jobViewObjects
            // For example, the types [Regular, Regular, Similar] give [R, R, separator, S].
            containsBothStatuses(jobs) ->
                jobViewObjects = insertSeparatorBeforeSimilar(jobs, jobViewObjects, NoMoreExactMatchedJobsViewObject(true))
            jobs.isEmpty() ->
                jobViewObjects = listOf(NoJobsFoundViewObject())
            // This is reached only when no earlier case matched and jobs is non-empty; it appends
            // the marker with false after the last job.
            showFooter ->
                jobViewObjects = jobViewObjects + listOf(NoMoreExactMatchedJobsViewObject(false))
        }
        return jobViewObjects
    }

    private fun containsBothStatuses(jobs: List<SearchedJob>) =
        jobs.any { it.matchRelevance == SearchedJobType.Regular } &&
            jobs.any { it.matchRelevance == SearchedJobType.Similar }

    private fun insertSeparatorBeforeSimilar(
        jobs: List<SearchedJob>,
        items: List<ListStateViewObject>,
        separator: ListStateViewObject,
    ): List<ListStateViewObject> {
        // containsBothStatuses guarantees that a Similar job exists, so the index is non-negative.
        // Items map one to one with jobs, so the same index splits both lists.
        val similarIndex = jobs.indexOfFirst { it.matchRelevance == SearchedJobType.Similar }
        return items.subList(0, similarIndex) + listOf(separator) + items.subList(similarIndex, jobs.size)
    }

    private fun hasLeadingMarker(items: List<ListStateViewObject>) =
        startsWithExactMatch(items) || startsWithEmptyMarker(items)

    private fun startsWithSimilar(jobs: List<SearchedJob>) =
        jobs.firstOrNull()?.matchRelevance == SearchedJobType.Similar

    /**
     * Checks the first item for an exact-matched job.
     */
    private fun startsWithExactMatch(items: List<ListStateViewObject>) =
        (items.firstOrNull() as? JobListViewObject)?.isExactMatchedJob ?: false

    private fun startsWithEmptyMarker(items: List<ListStateViewObject>) =
        items.firstOrNull() is NoJobsFoundAfterUserActionViewObject

    private fun isSimilarAfterExactMatch(jobs: List<SearchedJob>, extraItems: List<ListStateViewObject>) =
        (extraItems.lastOrNull() as? JobListViewObject)?.isExactMatchedJob == true &&
            jobs.firstOrNull()?.matchRelevance == SearchedJobType.Similar
}
