/*
 * Holds a similar-jobs reply for Moshi; metaData must always be present, while result may be
 * absent or null.
 */
package com.jalderex.jobs.screens.jobs.details.similar.data

import com.jalderex.jobs.screens.jobs.data.Job
import com.jalderex.jobs.screens.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSimilarJobsResponse(
    val metaData: List<MetaData>,
    val result: List<Job>?
)
