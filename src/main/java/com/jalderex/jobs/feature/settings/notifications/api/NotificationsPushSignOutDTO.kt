/*
 * Holds the single new-jobs opt-in flag, defaulting to false rather than null.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsPushSignOutDTO(
    val optIntoNewJobs: Boolean? = false
)
