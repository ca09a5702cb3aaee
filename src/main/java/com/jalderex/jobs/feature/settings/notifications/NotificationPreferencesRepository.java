package com.jalderex.jobs.feature.settings.notifications;

import com.jalderex.jobs.feature.settings.notifications.api.NotificationsConfig;

import kotlin.coroutines.Continuation;

/**
 * All three suspend; savePreferences takes a whole NotificationsConfig, and resetPreferences takes
 * no input.
 */
public interface NotificationPreferencesRepository {
    Object fetchPreferences(Continuation continuation);

    Object resetPreferences(Continuation continuation);

    Object savePreferences(NotificationsConfig notificationsConfig, Continuation continuation);
}
