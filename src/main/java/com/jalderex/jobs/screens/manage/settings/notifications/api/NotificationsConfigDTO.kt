/*
 * Mirrors the notification preferences in JSON; every flag is nullable and defaults to null, so an
 * absent key stays null.
 */
package com.jalderex.jobs.screens.manage.settings.notifications.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsConfigDTO(
    val optIntoReedContact: Boolean? = null,
    val optIntoReedMarketing: Boolean? = null,
    val optIntoCourses: Boolean? = null,
    val optIntoUniversity: Boolean? = null,
    val optIntoNewJobs: Boolean? = null
)
