/*
 * Result of reading cached push settings: Success holds the domain model, while Failure carries no
 * detail.
 */
package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel

sealed class SignOutResult {
    data class Success(val domainModel: NotificationsPushSignOutDomainModel) : SignOutResult()
    object Failure : SignOutResult()
}
