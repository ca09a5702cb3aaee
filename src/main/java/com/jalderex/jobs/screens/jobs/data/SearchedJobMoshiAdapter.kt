/*
 * Turns a job JSON object into a JobSearchResult for Moshi. The job itself comes from
 * JobsMoshiAdapter, and the match relevance is mapped from the DTO enum.
 */
package com.jalderex.jobs.screens.jobs.data

import com.jalderex.jobs.components.network.MoshiAdapter
import com.jalderex.jobs.screens.jobs.data.json.JobDto
import com.jalderex.jobs.screens.jobs.data.json.JobMatchRelevanceDto
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class SearchedJobMoshiAdapter(private val jobAdapter: JobsMoshiAdapter) : MoshiAdapter {
    @FromJson
    fun jobSearchResult(it: JobDto): JobSearchResult =
        JobSearchResult(
            job = jobAdapter.jobFromDto(it),
            matchRelevance = when (it.jobMatchRelevance ?: throw JsonDataException("jobMatchRelevance isn't present")) {
                JobMatchRelevanceDto.SIMILAR -> com.jalderex.jobs.screens.jobs.data.JobMatchRelevance.SkillsError
                JobMatchRelevanceDto.EXACT -> com.jalderex.jobs.screens.jobs.data.JobMatchRelevance.SkillsEvent
            }
        )

    @ToJson
    fun toJson(it: JobSearchResult) : JobDto = error("this should never happen")
}
