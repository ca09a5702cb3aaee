/*
 * Keeps the push-notification choice in a local DAO and a remote contact-preferences API. Reads
 * come only from the DAO. A refresh fetches from the API and then writes that result to the DAO.
 * An update sends to the API first and writes to the DAO only after the API reports success. A
 * network error and every other non-success response map to different failure states, and each DAO
 * step runs inside runLoggedOrDefault with a failure value as its fallback.
 */
package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.settings.notifications.api.ContactPreferencesApi2
import com.jalderex.jobs.feature.settings.notifications.api.NotificationsPushSignOutDTO
import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel
import com.jalderex.jobs.feature.settings.notifications.domain.model.domainModelToDto
import com.jalderex.jobs.feature.settings.notifications.domain.model.domainModelToEntity
import com.jalderex.jobs.feature.settings.notifications.domain.model.dtoToDomainModel
import com.jalderex.jobs.feature.settings.notifications.domain.model.dtoToEntity
import com.jalderex.jobs.feature.settings.notifications.domain.model.entityToDomainModel
import com.jalderex.jobs.feature.settings.notifications.storage.PushSignOutDao
import com.jalderex.jobs.utils.coroutines.runLoggedOrDefault

class NotificationsPushSignOutRepositoryImpl(
    private val notificationsPushSignOutDao: PushSignOutDao,
    private val notificationsPushSignOutApi: ContactPreferencesApi2
) : NotificationSettingsEditor {

    override suspend fun getNotificationSettings(): SignOutResult =
        runLoggedOrDefault("Error getting cached push notifications for sign out users", SignOutResult.Failure) {
            // An empty cache (null from the DAO) still yields Success, carrying a
            // default-constructed domain model rather than Failure.
            val entityModel =
                notificationsPushSignOutDao.getPushSignOut()?.let { it.entityToDomainModel() }
                    ?: NotificationsPushSignOutDomainModel()
            SignOutResult.Success(entityModel)
        }

    /**
     * Only the DAO write and the mapping run inside runLoggedOrDefault; the API call above the
     * branch is outside that wrapper.
     */
    override suspend fun refreshNotificationSettings(): AlertsState {
        val networkResponse =
            notificationsPushSignOutApi.fetchAnonymousContactPreferences()

        return if (networkResponse is NetworkResponse.Success) {
            val contactPreferencesDto: NotificationsPushSignOutDTO = networkResponse.body.result
            runLoggedOrDefault("Error getting push notifications for sign out users", AlertsState.AlertsFailure.AlertsErrorFailure) {
                // The DTO is stored before Success is built, so Success is returned only once the
                // insert has returned.
                notificationsPushSignOutDao.insertPushSignOut(
                    contactPreferencesDto.dtoToEntity()
                )
                AlertsState.Success(contactPreferencesDto.dtoToDomainModel())
            }
        } else if (networkResponse is NetworkResponse.Failure.NetworkError) {
            AlertsState.AlertsFailure.AlertsEmptyFailure
        } else {
            AlertsState.AlertsFailure.AlertsErrorFailure
        }
    }

    /**
     * The cache is written only after the API accepts the change, so a rejected update leaves the
     * stored value as it was.
     */
    override suspend fun updateNotificationSettings(domainModel: NotificationsPushSignOutDomainModel): SaveState {
        val networkResponse =
            notificationsPushSignOutApi.updateAnonymousContactPreferences(domainModel.domainModelToDto())

        return if (networkResponse is NetworkResponse.Success) {
            // If the DAO insert fails here, the result is UnknownFailure even though the remote
            // update already succeeded.
            runLoggedOrDefault("Error updating push notifications for sign out users", SaveState.SaveFailure.UnknownFailure) {
                notificationsPushSignOutDao.insertPushSignOut(
                    domainModel.domainModelToEntity()
                )
                SaveState.SaveSuccess
            }
        } else if (networkResponse is NetworkResponse.Failure.NetworkError) {
            SaveState.SaveFailure.NetworkFailure
        } else {
            SaveState.SaveFailure.UnknownFailure
        }
    }
}
