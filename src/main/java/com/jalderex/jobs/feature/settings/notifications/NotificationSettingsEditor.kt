/*
 * Extends the signed-out push preference source and redeclares its three suspend methods with the
 * same signatures, so any implementation serves both interfaces.
 */
package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel

interface NotificationSettingsEditor : NotificationSettingsSource {
    override suspend fun getNotificationSettings(): SignOutResult

    override suspend fun refreshNotificationSettings(): AlertsState

    override suspend fun updateNotificationSettings(domainModel: NotificationsPushSignOutDomainModel): SaveState
}
