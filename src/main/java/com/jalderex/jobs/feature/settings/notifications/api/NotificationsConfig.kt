/*
 * Five nullable notification opt-in flags; each defaults to false, so NotificationsConfig() means
 * everything off.
 */
package com.jalderex.jobs.feature.settings.notifications.api

data class NotificationsConfig(
    val news: Boolean? = false,
    val careerAdvice: Boolean? = false,
    val courses: Boolean? = false,
    val university: Boolean? = false,
    val newJobsPush: Boolean? = false
)
