/*
 * Stores when recommendations were last shown and whether they are enabled. The enabled flag can
 * also be observed as a Flow.
 */
package com.jalderex.jobs.feature.dailyrecommendations.data.storage

import java.time.Instant
import kotlinx.coroutines.flow.Flow

interface RecommendationsStorage {

    suspend fun saveLastShownAt(instant: Instant)

    fun observeEnabled(): Flow<Boolean>

    suspend fun getLastShownAt(): Instant

    suspend fun saveEnabled(enabled: Boolean)
}
