/*
 * Builds the notification channel setup from the Android context; being a lazy single, it is
 * created on first request.
 */
package com.jalderex.jobs.components.di

import android.content.Context
import com.jalderex.jobs.feature.settings.notifications.NotificationChannelSetup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationSettingsFactory {
    fun create(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") params: ParametersHolder
    ): NotificationChannelSetup {
        return NotificationChannelSetup(scope.get<Context>())
    }
}
