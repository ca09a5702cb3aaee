/*
 * Suspend reads and writes of the first-time flag and the enabled flag.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.storage

interface RecommendationsDao {
    suspend fun isFirstTime(): Boolean

    suspend fun getEnabled(): Boolean

    suspend fun clearFirstTime()

    suspend fun resetFirstTime()

    suspend fun setEnabled(enabled: Boolean)
}
