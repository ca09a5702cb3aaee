package com.jalderex.jobs.feature.settings.notifications;

import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel;

import kotlin.coroutines.Continuation;

/**
 * Each method redeclares a NotificationSettingsSource method with the same signature, so this
 * interface adds no operations of its own.
 */
public interface NotificationSettingsEditor extends NotificationSettingsSource {
    @Override // com.jalderex.jobs.feature.settings.notifications.NotificationSettingsSource
    Object getNotificationSettings(Continuation continuation);

    @Override // com.jalderex.jobs.feature.settings.notifications.NotificationSettingsSource
    Object refreshNotificationSettings(Continuation continuation);

    @Override // com.jalderex.jobs.feature.settings.notifications.NotificationSettingsSource
    Object updateNotificationSettings(NotificationsPushSignOutDomainModel notificationsPushSignOutDomainModel, Continuation continuation);
}
