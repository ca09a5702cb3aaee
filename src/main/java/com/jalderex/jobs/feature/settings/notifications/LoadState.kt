/*
 * Result of loading the notifications config: success carries the config, and only network failure
 * is modelled.
 */
package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.feature.settings.notifications.api.NotificationsConfig

sealed class LoadState {
    data class Success(val config: NotificationsConfig) : LoadState()

    sealed class LoadFailure : LoadState() {
        object LoadNetworkFailure : LoadFailure()
    }
}
