/*
 * Domain form of the push sign-out preference, whose flag is never null.
 */
package com.jalderex.jobs.feature.settings.notifications.domain.model

data class NotificationsPushSignOutDomainModel(
    val optIntoNewJobs: Boolean = false
)
