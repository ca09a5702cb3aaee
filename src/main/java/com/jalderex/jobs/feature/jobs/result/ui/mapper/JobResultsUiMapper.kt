/*
 * Declares how the results screen turns a Filters value or selection counts into label strings,
 * badge counts and is-set flags.
 */
package com.jalderex.jobs.feature.jobs.result.ui.mapper

import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.jobs.LocationWithType

interface JobResultsUiMapper {
    fun getJobTypeFilterText(
        selectedJobTypeCount: Int,
        selectedJobTypes: Set<JobType>,
        workFromHome: RemoteWorkingOption
    ): String

    fun countSelectedFilters(filters: Filters): Int

    fun getActiveFilterBadgeCount(filters: Filters): Int

    fun getDatePostedLabel(filters: Filters): String

    fun getDistanceLabel(filters: Filters): String

    /**
     * The nullable return lets an implementation give no label for some counts.
     */
    fun getJobTypeLabel(selectedJobTypeCount: Int): String?

    fun getLocationLabel(jobTitle: String, jobLocation: LocationWithType): String

    /**
     * Takes no Filters argument, unlike the other label getters.
     */
    fun getSectorsLabel(): String

    fun getSalaryLabel(filters: Filters): String

    /**
     * Also nullable, so a count may produce no badge text.
     */
    fun getCountBadge(selectedJobTypeCount: Int): String?

    fun isDistanceSet(filters: Filters): Boolean

    fun isDatePostedSet(filters: Filters): Boolean

    fun isExperienceSelected(selected: Int): Boolean

    fun isJobTypeSelected(size: Int): Boolean

    fun isSalaryFilterSet(filters: Filters): Boolean

    fun isEarlyBirdSet(filters: Filters): Boolean
}
