/*
 * Submit-application response holding an optional external URL and a required applications count.
 */
package com.jalderex.jobs.screens.jobs.application.submit.logic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitApplicationApiResult(
    val externalUrl: String?,
    val totalApplicationsCount: Int
)
