package com.jalderex.jobs.feature.manage.domain

import kotlinx.coroutines.flow.Flow

/**
 * Groups three suspending operations: clear, refresh and sync.
 */
interface ManageSyncUseCases {
    suspend fun clear()

    suspend fun refresh(): Flow<Dashboard>

    suspend fun sync(): DashboardOperationResult
}
