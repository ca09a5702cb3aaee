/*
 * Moshi adapter that reads a JobDto as a SearchedJob. The job fields go through
 * JobsMoshiAdapter.jobFromDto. The relevance becomes Similar only for SIMILAR, and any other value
 * gives Regular. Writing a SearchedJob to JSON throws IllegalStateException from error, so the
 * adapter only reads.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.components.network.ApiMarker
import com.jalderex.jobs.feature.jobs.data.json.JobDto
import com.jalderex.jobs.feature.jobs.data.json.JobMatchRelevance
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class SearchedJobMoshiAdapter(private val jobAdapter: JobsMoshiAdapter) : ApiMarker {
    @FromJson
    fun jobSearchResult(it: JobDto): SearchedJob =
        SearchedJob(
            job = jobAdapter.jobFromDto(it),
            matchRelevance =
                when (it.jobMatchRelevance) {
                    JobMatchRelevance.SIMILAR -> SearchedJobType.Similar
                    else -> SearchedJobType.Regular
                },
        )

    @ToJson
    fun toJson(it: SearchedJob): JobDto = error("this should never happen")
}
