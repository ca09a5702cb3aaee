/*
 * Carries the parameters of one jobs page request: search title and location, plus an optional
 * paging cursor, page size, sort order, filters, cutoff date, experiment string and query id.
 */
package com.jalderex.jobs.feature.jobs.data.jobspage

import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.result.SortOrder
import java.util.Date

data class JobsPageRequest(
    val jobTitle: String,
    val jobLocation: String,
    val cursor: Int?,
    val loadSize: Int?,
    val sortByOption: SortOrder?,
    val filters: Filters?,
    val newJobsFromDate: Date?,
    val searchApiExperiments: String?,
    val queryId: String?
) {
    /**
     * Lists all nine properties in declaration order, under the label JobsPageRequestDto.
     */
    override fun toString(): String =
        "JobsPageRequestDto(jobTitle=$jobTitle, jobLocation=$jobLocation, cursor=$cursor, loadSize=$loadSize, " +
            "sortByOption=$sortByOption, filters=$filters, newJobsFromDate=$newJobsFromDate, " +
            "searchApiExperiments=$searchApiExperiments, queryId=$queryId)"
}
