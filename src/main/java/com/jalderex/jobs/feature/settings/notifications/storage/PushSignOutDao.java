package com.jalderex.jobs.feature.settings.notifications.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO contract for the push_notifications_sign_out table. Each method has the Java shape of a
 * Kotlin suspend function: it takes a Continuation and returns Object.
 */
public interface PushSignOutDao {
    public Object getPushSignOut(final Continuation<? super NotificationsPushSignOutEntity> continuation);

    public Object insertPushSignOut(NotificationsPushSignOutEntity entity,
            final Continuation<? super Unit> continuation);
}
