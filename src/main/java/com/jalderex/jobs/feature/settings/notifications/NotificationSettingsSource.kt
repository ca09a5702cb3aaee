package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel

/**
 * The signed-out (device) push preference: the cached value, a refresh from the server, and an
 * update.
 */
interface NotificationSettingsSource {
    suspend fun getNotificationSettings(): SignOutResult

    suspend fun refreshNotificationSettings(): AlertsState

    suspend fun updateNotificationSettings(domainModel: NotificationsPushSignOutDomainModel): SaveState
}
