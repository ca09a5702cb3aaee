/*
 * Turns a nullable Filters value into an ordered list of UiText chip labels, and maps the filter
 * enums to string resource ids. toChipList builds the chips lazily in a sequence in a fixed order:
 * distance, job types, remote working, salary range, posted-by and date posted. It stops after
 * distance when hasNoFilters reports default values. The salary chip comes from salaryRangeLabel,
 * and the three StringRes functions supply the ids. Labels stay as UiText, so turning them into
 * text is left to whoever renders them.
 */
package com.jalderex.jobs.feature.filters.domain.converters

import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.domain.model.DistanceFilter
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.domain.model.PostedBy

/**
 * Returns an empty list for null filters. Example: with distance ZERO_MILES, jobTypes [FULL_TIME]
 * and datePosted ANYTIME, the result is two chips: the full time label, then the anytime label.
 */
internal fun toChipList(filters: Filters?): List<UiText> {
    return filters?.run {
        sequence {
            if (distance != DistanceFilter.ZERO_MILES) {
                yield(UiText.resourceWithArgs(R.string.savedSearchesWithinXMiles, distance.miles))
            }
            // Only the distance chip is listed while the other filters keep their defaults
            if (isDefaultFilters) {
                return@sequence
            }
            jobTypes.forEach { type ->
                yield(UiText.resource(jobTypeStringRes(type)))
            }
            if (workFromHome == RemoteWorkingOption.REMOTE) {
                yield(UiText.resource(R.string.workFromHome))
            }
            salaryLabel?.let { yield(it) }
            postedBy.forEach {
                yield(UiText.resource(postedByStringRes(it)))
            }
            // This chip is added even when datePosted is ANYTIME, as long as some other filter
            // moved the sequence past the default check.
            yield(UiText.resource(datePostedStringRes(datePosted)))
        }.toList()
    } ?: listOf()
}

private val Filters.salaryLabel: UiText?
    get() = salaryRangeLabel()

private val Filters.isDefaultFilters: Boolean
    get() = hasNoFilters()

/**
 * workFromHome and distance are not checked here, so a remote or distance setting alone still
 * counts as default.
 */
private fun Filters.hasNoFilters(): Boolean {
    return jobTypes.isEmpty() &&
        fromSalary == null &&
        toSalary == null &&
        postedBy.isEmpty() &&
        datePosted == DatePosted.ANYTIME
}

fun datePostedStringRes(dayPosted: DatePosted): Int {
    return when (dayPosted) {
        DatePosted.TODAY -> R.string.today
        DatePosted.LAST_THREE_DAYS -> R.string.lastThreeDays
        DatePosted.LAST_WEEK -> R.string.lastWeek
        DatePosted.LAST_TWO_WEEKS -> R.string.lastTwoWeeks
        DatePosted.ANYTIME -> R.string.anytime
    }
}

fun jobTypeStringRes(type: JobType): Int {
    return when (type) {
        JobType.FULL_TIME -> R.string.fullTime
        JobType.PART_TIME -> R.string.partTime
        JobType.TEMPORARY -> R.string.temporary
        JobType.PERMANENT -> R.string.permanent
        JobType.CONTRACT -> R.string.contract
        JobType.GRADUATE -> R.string.graduate
    }
}

fun postedByStringRes(postedBy: PostedBy): Int {
    return when (postedBy) {
        PostedBy.AGENCY -> R.string.agency
        PostedBy.EMPLOYER -> R.string.employer
        PostedBy.REED -> R.string.reed
    }
}

private fun Filters.salaryRangeLabel(): UiText? {
    // A null result here makes toChipList leave out the salary chip.
    if (fromSalary == null && toSalary == null) return null

    val fromLabel = fromSalary?.let { UiText.formatNumber(it) } ?: UiText.resource(R.string.any)
    // Example: if fromSalary is null and toSalary is 120000, the result is the any label and then
    // maxSalary wrapping the formatted 120000. A toSalary of 90000 would be shown as the formatted
    // number alone.
    val toLabel = when (val salary = toSalary) {
        null -> UiText.resource(R.string.any)
        in 100000..Int.MAX_VALUE -> UiText.resourceWithArgs(R.string.maxSalary, UiText.formatNumber(salary))
        else -> UiText.formatNumber(salary)
    }
    return UiText.resourceWithArgs(R.string.salaryFromTo, fromLabel, toLabel)
}
