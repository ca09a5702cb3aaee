/*
 * Profile details as an observable ProfileState stream, with suspending load, load-or-null, save
 * and update; save and update return a SummaryValidationResult.
 */
package com.jalderex.jobs.feature.profile

import kotlinx.coroutines.flow.Flow

interface ProfileDetailsRepository {
    fun observeDetails(): Flow<ProfileState>

    suspend fun load(): UserProfile

    suspend fun loadOrNull(): UserProfile?

    suspend fun save(profileForUpdate: UserProfileForUpdate): SummaryValidationResult

    suspend fun update(profileForUpdate: UserProfileForUpdate): SummaryValidationResult
}
