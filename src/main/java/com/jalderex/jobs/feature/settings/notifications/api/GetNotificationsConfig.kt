package com.jalderex.jobs.feature.settings.notifications.api

/**
 * Contact preferences of the signed-in profile, read from GetNotificationsConfigDTO.
 */
data class GetNotificationsConfig(val result: NotificationsConfig)
