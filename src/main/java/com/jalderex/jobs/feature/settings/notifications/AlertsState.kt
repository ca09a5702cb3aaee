/*
 * Models the result of loading push sign-out alert settings: a success carrying the domain model,
 * or an error or empty failure.
 */
package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel

sealed class AlertsState {
    data class Success(val domainModel: NotificationsPushSignOutDomainModel) : AlertsState()

    sealed class AlertsFailure : AlertsState() {
        object AlertsErrorFailure : AlertsFailure()
        object AlertsEmptyFailure : AlertsFailure()
    }
}
