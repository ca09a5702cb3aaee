/*
 * Passes each of the three notification-settings calls unchanged to the wrapped
 * NotificationSettingsEditor, so callers see it only as a NotificationSettingsSource; results and
 * any thrown exceptions reach the caller as the editor produced them.
 */
package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel

class NotificationsPushSignOutRepositoryDelegate(
    private val notificationsPushSignOutRepository: NotificationSettingsEditor
) : NotificationSettingsSource {

    override suspend fun getNotificationSettings(): SignOutResult =
        notificationsPushSignOutRepository.getNotificationSettings()

    override suspend fun refreshNotificationSettings(): AlertsState =
        notificationsPushSignOutRepository.refreshNotificationSettings()

    override suspend fun updateNotificationSettings(domainModel: NotificationsPushSignOutDomainModel): SaveState =
        notificationsPushSignOutRepository.updateNotificationSettings(domainModel)
}
