/*
 * Moshi-generated adapter parses this: an external URL that may be absent, and an applications
 * count.
 */
package com.jalderex.jobs.feature.application.submit.logic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitApplicationApiResult(
    val externalUrl: String?,
    val totalApplicationsCount: Int
)
