/*
 * Holds the five opt-in flags as sent by the server; each one is nullable and is null when absent.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsConfigDTO(
    val optIntoReedContact: Boolean? = null,
    val optIntoReedMarketing: Boolean? = null,
    val optIntoCourses: Boolean? = null,
    val optIntoUniversity: Boolean? = null,
    val optIntoNewJobs: Boolean? = null
)
