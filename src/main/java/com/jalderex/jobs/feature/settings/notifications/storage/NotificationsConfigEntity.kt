/*
 * Room row for the notifications config table, kept to a single row with primary key 1.
 */
package com.jalderex.jobs.feature.settings.notifications.storage

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalderex.jobs.feature.settings.notifications.api.NotificationsConfig

@Entity(tableName = "email_notifications_config")
data class NotificationsConfigEntity(
    @PrimaryKey
    val entityId: Int = 1,
    val news: Boolean?,
    val careerAdvice: Boolean?,
    val courses: Boolean?,
    val university: Boolean?,
    val newJobsPush: Boolean?,
) {
    /**
     * Constructing with any other id throws IllegalStateException, which keeps the table to one
     * row.
     */
    init {
        if (entityId != 1) {
            error("email notifications config entity is supposed to be the only entity")
        }
    }

    /**
     * Each null column reads back as false in the returned config.
     */
    fun toNotificationsConfig(): NotificationsConfig =
        NotificationsConfig(
            news = news ?: false,
            careerAdvice = careerAdvice ?: false,
            courses = courses ?: false,
            university = university ?: false,
            newJobsPush = newJobsPush ?: false
        )
}
