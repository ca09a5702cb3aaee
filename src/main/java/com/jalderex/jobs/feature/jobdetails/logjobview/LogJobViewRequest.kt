/*
 * Moshi JSON body listing viewed job ids, with a generated adapter.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogJobViewRequest(
    val jobIds: List<Long>
)
