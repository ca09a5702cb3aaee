package com.jalderex.jobs.feature.settings.notifications;

import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel;

import kotlin.coroutines.Continuation;

/**
 * All three methods suspend; updateNotificationSettings takes the whole model at once.
 */
public interface NotificationSettingsSource {
    Object getNotificationSettings(Continuation continuation);

    Object refreshNotificationSettings(Continuation continuation);

    Object updateNotificationSettings(NotificationsPushSignOutDomainModel notificationsPushSignOutDomainModel, Continuation continuation);
}
