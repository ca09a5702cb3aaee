/*
 * Holds the similar-jobs response body; both lists are nullable because either key may be absent.
 */
package com.jalderex.jobs.feature.applicationconfirmation.data.remote

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.json.MetaData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobRecommendationsDTO(val result: List<Job>?, val metaData: List<MetaData>?)
