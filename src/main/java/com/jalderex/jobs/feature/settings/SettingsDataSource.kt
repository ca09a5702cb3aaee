package com.jalderex.jobs.feature.settings

interface SettingsDataSource {
    /**
     * Suspend call that wipes the signed-in user's local data (UserDataCleaner).
     */
    suspend fun clearUserData()
}
