/*
 * Holds the optional config object found under the JSON key result.
 */
package com.jalderex.jobs.screens.manage.settings.notifications.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNotificationsConfigDTO(
    val result: NotificationsConfigDTO? = null
)
