package com.jalderex.jobs.feature.settings.notifications.api

/**
 * The device's push preference as the anonymous contact-preferences call returns it.
 */
data class NotificationsPushSignOutResponse(val result: NotificationsPushSignOutDTO)
