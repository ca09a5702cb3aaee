/*
 * Builds the search API request from a jobs page request, turning the chosen filters into boolean
 * flags, salary bounds, sector ids, location entries and a posted-since date. toJobSearchRequest
 * is the entry point. The private helpers build the location list and the cut-off date; the date
 * is local midnight from startOfToday, moved back by daysAgo.
 */
package com.jalderex.jobs.feature.jobs.data.jobspage

import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.domain.model.PostedBy
import com.jalderex.jobs.feature.jobs.data.json.JobSearchLocation
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.jalderex.jobs.utils.extensions.shiftToLocalTime
import com.jalderex.jobs.utils.extensions.splitCommaList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Each flag is null when the request has no filters or no list for it, true when the matching
 * option is selected, and false for an empty or non-matching selection.
 */
fun JobsPageRequest.toJobSearchRequest(): JobSearchRequest {
    val requestSortBy = sortByOption
    val filters = filters
    val jobPositions = jobTitle.splitCommaList()
    val locations = toLocationFilters(jobLocation, filters?.distance?.value)
    // Defaults to 25 results per page when the request gives no load size.
    val jobsPerPage = loadSize ?: 25

    return JobSearchRequest(
        isAgency = filters?.postedBy?.any { it == PostedBy.AGENCY },
        isContract = filters?.jobTypes?.any { it == JobType.CONTRACT },
        isEmployer = filters?.postedBy?.any { it == PostedBy.EMPLOYER },
        isFullTime = filters?.jobTypes?.any { it == JobType.FULL_TIME },
        isGraduate = filters?.jobTypes?.any { it == JobType.GRADUATE },
        remoteWorkingOption = filters?.workFromHome,
        isPartTime = filters?.jobTypes?.any { it == JobType.PART_TIME },
        salaryType = filters?.salaryType,
        isPerm = filters?.jobTypes?.any { it == JobType.PERMANENT },
        isReed = filters?.postedBy?.any { it == PostedBy.REED },
        isTemp = filters?.jobTypes?.any { it == JobType.TEMPORARY },
        itemsPerPage = jobsPerPage,
        keywords = jobPositions,
        locations = locations,
        maxSalary = filters?.toSalary?.toDouble(),
        minSalary = filters?.fromSalary?.toDouble(),
        minDateCreated = filters?.datePosted.toPostedSince(),
        cursor = cursor,
        sectors = filters?.sectors?.map { it.id },
        sortBy = requestSortBy,
        excludeTrainingJobs = filters?.excludeTrainingJobs,
        newJobsFromDate = newJobsFromDate,
        searchApiExperiments = searchApiExperiments.takeIf { it.isNullOrBlank().not() }
            ?.splitCommaList(),
        isEarlyBird = filters?.isEarlyBird,
        isEasyApply = filters?.isEasyApply,
        isVisaSponsorship = filters?.isVisaSponsorship,
        isSalaryOnlyJobs = filters?.isSalaryOnlyJobs,
        queryId = queryId,
    )
}

private fun toLocationFilters(jobLocation: String, distance: Int?): List<JobSearchLocation> {
    val distance = distance ?: 0
    // An entry is sent if a place is given or the distance is non-zero; for example, an empty
    // place with distance 10 yields one entry with an empty place, while an empty place with no
    // distance yields an empty list.
    return if (jobLocation.isNotEmpty() || distance != 0) {
        listOf(JobSearchLocation(distance, jobLocation))
    } else {
        emptyList()
    }
}

private fun DatePosted?.toPostedSince(): Date? {
    if (this == null) return null

    val postedSinceDate = when (this) {
        DatePosted.TODAY -> startOfToday()
        DatePosted.LAST_THREE_DAYS -> startOfToday().daysAgo(3)
        DatePosted.LAST_WEEK -> startOfToday().daysAgo(7)
        DatePosted.LAST_TWO_WEEKS -> startOfToday().daysAgo(14)
        // ANYTIME returns early, so no lower date bound is sent.
        DatePosted.ANYTIME -> return null
    }

    return postedSinceDate.time.shiftToLocalTime()
}

// Midnight of the current day in the default time zone
private fun startOfToday(): Calendar {
    val postedSinceDate: Calendar = GregorianCalendar()
    postedSinceDate[Calendar.HOUR_OF_DAY] = 0
    postedSinceDate[Calendar.MINUTE] = 0
    postedSinceDate[Calendar.SECOND] = 0
    postedSinceDate[Calendar.MILLISECOND] = 0
    return postedSinceDate
}

/**
 * Changes and returns the same calendar; for example, days 7 moves local midnight back seven
 * calendar days, and Calendar.add carries the change across month and year ends.
 */
private fun Calendar.daysAgo(days: Int): Calendar =
    also {
        it.add(Calendar.DAY_OF_MONTH, days * -1)
    }
