/*
 * Count payload with an optional tag and a required integer value.
 */
package com.jalderex.jobs.feature.search.api.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewJobsCountDto(val tag: String?, val `value`: Int)
