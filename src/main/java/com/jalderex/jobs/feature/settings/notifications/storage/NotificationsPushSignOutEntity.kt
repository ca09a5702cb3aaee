/*
 * Single-row Room table for the push sign-out flag; init throws IllegalStateException for any
 * entityId other than 1.
 */
package com.jalderex.jobs.feature.settings.notifications.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications_push_sign_out")
data class NotificationsPushSignOutEntity(
    @PrimaryKey
    val entityId: Int,
    val optIntoNewJobs: Boolean?
) {
    init {
        if (entityId != 1) {
            error("push notifications sign out entity is supposed to be the only entity")
        }
    }
}
