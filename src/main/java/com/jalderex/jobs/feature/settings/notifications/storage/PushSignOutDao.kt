package com.jalderex.jobs.feature.settings.notifications.storage

/**
 * The single cached row of the signed-out push preference.
 */
interface PushSignOutDao {
    suspend fun getPushSignOut(): NotificationsPushSignOutEntity?

    suspend fun insertPushSignOut(entity: NotificationsPushSignOutEntity)
}
