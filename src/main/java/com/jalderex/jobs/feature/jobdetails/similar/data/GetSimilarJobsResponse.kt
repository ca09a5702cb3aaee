/*
 * Holds a similar-jobs reply: a required list of metadata entries and an optional list of jobs.
 */
package com.jalderex.jobs.feature.jobdetails.similar.data

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSimilarJobsResponse(
    val metaData: List<MetaData>,
    val result: List<Job>?
)
