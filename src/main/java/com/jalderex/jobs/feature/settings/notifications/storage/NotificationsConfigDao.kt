/*
 * Room access to the single stored notifications config row. Reads map the entity to
 * NotificationsConfig, and saves upsert a new entity whose id defaults to 1, so each save replaces
 * that one row.
 */
package com.jalderex.jobs.feature.settings.notifications.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.jalderex.jobs.feature.settings.notifications.api.NotificationsConfig

@Dao
abstract class NotificationsConfigDao {
    /**
     * An empty table yields NotificationsConfig() with every flag false, and stored nulls also
     * become false through toNotificationsConfig.
     */
    suspend fun getNotificationsConfig(): NotificationsConfig =
        getNotificationsConfigEntity()?.toNotificationsConfig() ?: NotificationsConfig()

    @Query("SELECT * FROM email_notifications_config")
    abstract suspend fun getNotificationsConfigEntity(): NotificationsConfigEntity?

    suspend fun saveNotificationsConfig(config: NotificationsConfig) {
        upsertNotificationsConfigEntity(
            NotificationsConfigEntity(
                news = config.news,
                careerAdvice = config.careerAdvice,
                courses = config.courses,
                university = config.university,
                newJobsPush = config.newJobsPush
            )
        )
    }

    @Upsert
    abstract suspend fun upsertNotificationsConfigEntity(config: NotificationsConfigEntity)
}
