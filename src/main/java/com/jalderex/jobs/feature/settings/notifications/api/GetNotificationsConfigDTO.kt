/*
 * Wraps the optional contact preferences found under the response's result key.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNotificationsConfigDTO(val result: NotificationsConfigDTO? = null)
