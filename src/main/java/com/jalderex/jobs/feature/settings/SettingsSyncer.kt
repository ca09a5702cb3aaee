package com.jalderex.jobs.feature.settings

interface SettingsSyncer {
    /**
     * Suspend call; opens the privacy settings and gives the consent outcome.
     */
    suspend fun openPrivacySettings(): PrivacyState
}
