package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.feature.settings.notifications.api.NotificationsConfig

/**
 * All three suspend; savePreferences takes a whole NotificationsConfig, and getCachedPreferences takes
 * no input.
 */
interface NotificationPreferencesRepository {
    suspend fun fetchPreferences(): LoadState

    suspend fun getCachedPreferences(): NotificationsConfig

    suspend fun savePreferences(notificationsConfig: NotificationsConfig): DeleteState
}
