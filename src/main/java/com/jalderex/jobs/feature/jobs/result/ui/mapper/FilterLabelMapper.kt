/*
 * Turns the current Filters into the labels, counts and yes/no flags that the job-results filter
 * bar shows, reading each string through the ResourceProvider. The class keeps no state, so its
 * methods can be called in any order. getActiveFilterBadgeCount builds on countSelectedFilters and
 * isSalaryFilterSet, and the private helpers turn job types and salary numbers into the pieces
 * used by the public labels.
 */
package com.jalderex.jobs.feature.jobs.result.ui.mapper

import com.jalderex.jobs.R
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.domain.model.DistanceFilter
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.summarizeItems
import com.jalderex.jobs.utils.providers.ResourceProvider

class FilterLabelMapper(
    private val resourceProvider: ResourceProvider
) : JobResultsUiMapper {

    override fun isDistanceSet(filters: Filters): Boolean =
        filters.distance != DistanceFilter.ZERO_MILES

    override fun isDatePostedSet(filters: Filters): Boolean =
        filters.datePosted != DatePosted.ANYTIME

    /**
     * ZERO_MILES means no distance limit, so it shows the generic filter title; one mile uses the
     * singular string and every other value the plural string, both formatted with distance.miles.
     */
    override fun getDistanceLabel(filters: Filters): String {
        val distance =
            filters.distance

        return when (distance) {
            DistanceFilter.ZERO_MILES ->
                resourceProvider.getString(R.string.filterDistance)

            DistanceFilter.ONE_MILE ->
                resourceProvider.getString(
                    R.string.distanceMile,
                    distance.miles
                )

            else ->
                resourceProvider.getString(
                    R.string.distanceMiles,
                    distance.miles
                )
        }
    }
    /**
     * Counts each selected job type plus one when the remote-working choice differs from its
     * default, so two job types with a remote choice give 3; distance, salary and the other
     * filters are not counted here.
     */
    override fun countSelectedFilters(filters: Filters): Int {
        var count = filters.jobTypes.size
        if (filters.workFromHome != RemoteWorkingOption.DEFAULT_OPTION) {
            count++
        }
        return count
    }

    override fun isSalaryFilterSet(filters: Filters): Boolean =
        filters.fromSalary != null || filters.toSalary != null

    override fun isJobTypeSelected(size: Int): Boolean = size > 0
    override fun getSalaryLabel(filters: Filters): String {
        val minSalary = filters.fromSalary
        val maxSalary = filters.toSalary

        // The both-set case is checked first, so the third branch is reached only when the minimum
        // alone is set; with neither bound set the plain salary title is shown.
        return when {
            minSalary != null && maxSalary != null -> resourceProvider.getString(
                R.string.salaryFromTo, formatSalary(minSalary), formatSalary(maxSalary)
            )

            minSalary == null && maxSalary != null -> resourceProvider.getString(
                R.string.salaryUpTo, formatSalary(maxSalary)
            )

            minSalary != null -> resourceProvider.getString(
                R.string.salaryFrom, formatSalary(minSalary)
            )

            else -> resourceProvider.getString(R.string.salary)
        }
    }

    override fun isExperienceSelected(selected: Int): Boolean = selected > 0

    override fun getDatePostedLabel(filters: Filters): String =
        resourceProvider.getString(
            when (filters.datePosted) {
                DatePosted.ANYTIME -> R.string.datePosted
                DatePosted.TODAY -> R.string.today
                DatePosted.LAST_THREE_DAYS -> R.string.lastThreeDays
                DatePosted.LAST_WEEK -> R.string.lastWeek
                DatePosted.LAST_TWO_WEEKS -> R.string.lastTwoWeeks
            }
        )

    override fun getJobTypeFilterText(
        selectedJobTypeCount: Int,
        selectedJobTypes: Set<JobType>,
        workFromHome: RemoteWorkingOption
    ): String = when {
        // A single selection with the remote option shows the work-from-home label without reading
        // the set, while any other single selection takes the label of the set's first element, so
        // the set must then hold at least one item; zero or several selections fall back to the
        // generic job-type title.
        selectedJobTypeCount == 1 && workFromHome == RemoteWorkingOption.REMOTE ->
            resourceProvider.getString(R.string.workFromHome)

        selectedJobTypeCount == 1 ->
            getJobTypeLabel(selectedJobTypes.elementAt(0))

        else ->
            resourceProvider.getString(R.string.jobType)
    }


    /**
     * Zero or a negative count gives null, so no badge is shown; any positive count, one included,
     * is shown as its digits.
     */
    override fun getCountBadge(selectedJobTypeCount: Int): String? {
        return if (selectedJobTypeCount > 0) selectedJobTypeCount.toString() else null
    }

    /**
     * This returns null for a single selection, while getCountBadge already shows a count for
     * one.
     */
    override fun getJobTypeLabel(selectedJobTypeCount: Int): String? {
        return if (selectedJobTypeCount > 1) selectedJobTypeCount.toString() else null
    }

    override fun getSectorsLabel(): String =
        resourceProvider.getString(R.string.sectors)

    /**
     * Adds one each for a distance limit, a salary bound and a non-default date, plus the job
     * types and remote choice from countSelectedFilters, plus one per postedBy entry and per
     * sector; for example, a distance, two job types, a remote choice, a minimum salary, one
     * poster type, a date and three sectors give 1 + 3 + 1 + 1 + 1 + 3 = 10.
     */
    override fun getActiveFilterBadgeCount(filters: Filters): Int {
        var count = 0

        if (filters.distance != DistanceFilter.ZERO_MILES) count++
        count += countSelectedFilters(filters)

        if (isSalaryFilterSet(filters)) count++
        count += filters.postedBy.size
        if (filters.datePosted != DatePosted.DEFAULT_OPTION) count++
        count += filters.sectors.size

        return count
    }

    override fun isEarlyBirdSet(filters: Filters): Boolean = filters.isEarlyBird

    /**
     * Shows whichever of the summarized title and the location is non-blank, joins them with the
     * header format when both are present, and falls back to the all-jobs text when both are
     * blank.
     */
    override fun getLocationLabel(jobTitle: String, jobLocation: LocationWithType): String {
        val title = summarizeItems(jobTitle)
        val isTitleNotEmpty = title.isNotBlank()
        val isLocationNotEmpty = jobLocation.locationTitle.isNotBlank()

        return when {
            !isTitleNotEmpty && !isLocationNotEmpty -> resourceProvider.getString(R.string.allJobs)
            !isTitleNotEmpty && isLocationNotEmpty -> jobLocation.locationTitle
            isTitleNotEmpty && !isLocationNotEmpty -> title
            else -> resourceProvider.getString(
                R.string.jobTitleLocationHeaderFormat,
                title,
                jobLocation.locationTitle
            )
        }
    }
    private fun getJobTypeLabel(jobType: JobType): String {
        val resId = when (jobType) {
            JobType.FULL_TIME -> R.string.fullTime
            JobType.PART_TIME -> R.string.partTime
            JobType.TEMPORARY -> R.string.temporary
            JobType.PERMANENT -> R.string.permanent
            JobType.CONTRACT -> R.string.contract
            JobType.GRADUATE -> R.string.graduate
        }
        return resourceProvider.getString(resId)
    }

    /**
     * Values above 1000 are divided by 1000 with integer division before going into the short
     * format, so 25500 gives 25 and 1999 gives 1; 1000 and below are shown as plain digits.
     */
    private fun formatSalary(salary: Int): String {
        return if (salary > 1000) {
            resourceProvider.getString(R.string.salaryShortFormat, salary / 1000)
        } else {
            salary.toString()
        }
    }

}
