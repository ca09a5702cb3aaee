/*
 * Loads and saves contact preferences through the API and mirrors each successful result into
 * NotificationsConfigDao, so getCachedPreferences can return the last stored config without a
 * network call.
 */
package com.jalderex.jobs.feature.settings.notifications

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.settings.notifications.api.ContactPreferencesApi
import com.jalderex.jobs.feature.settings.notifications.api.NotificationsConfig
import com.jalderex.jobs.feature.settings.notifications.storage.NotificationsConfigDao

class NotificationsRepositoryImpl(
    private val notificationsApi: ContactPreferencesApi,
    private val notificationsConfigDao: NotificationsConfigDao,
) : NotificationPreferencesRepository {
    override suspend fun fetchPreferences(): LoadState {
        val response = notificationsApi.getContactPreferences()
        return if (response is NetworkResponse.Success) {
            // The fetched config is cached before being returned; any non-success response leaves
            // the cache untouched and gives LoadNetworkFailure without telling error kinds apart.
            response.body.result.let {
                    notificationsConfigDao.saveNotificationsConfig(it)
                    LoadState.Success(it)
            }
        } else {
            LoadState.LoadFailure.LoadNetworkFailure
        }
    }

    override suspend fun savePreferences(notificationsConfig: NotificationsConfig): DeleteState {
        val response = notificationsApi.updateContactPreferences(notificationsConfig)
        return if (response is NetworkResponse.Success) {
            // The cache is overwritten only after the API call succeeds; on failure it keeps the
            // previous config.
            notificationsConfigDao.saveNotificationsConfig(notificationsConfig)
            DeleteState.DeleteSuccess
        } else {
            DeleteState.DeleteFailure.DeleteNetworkFailure
        }
    }

    override suspend fun getCachedPreferences(): NotificationsConfig {
        return notificationsConfigDao.getNotificationsConfig()
    }
}
