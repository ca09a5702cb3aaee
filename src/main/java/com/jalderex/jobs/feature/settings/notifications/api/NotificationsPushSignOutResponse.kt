package com.jalderex.jobs.feature.settings.notifications.api

import com.squareup.moshi.JsonClass

/**
 * The device's push preference as the anonymous contact-preferences call returns it.
 */
@JsonClass(generateAdapter = true)
data class NotificationsPushSignOutResponse(val result: NotificationsPushSignOutDTO)
