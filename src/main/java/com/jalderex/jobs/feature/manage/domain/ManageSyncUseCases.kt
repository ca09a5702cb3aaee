package com.jalderex.jobs.feature.manage.domain

import kotlinx.coroutines.flow.Flow

/**
 * Groups three suspending operations: updateStoredDashboard, refresh and sync.
 */
interface ManageSyncUseCases {
    suspend fun updateStoredDashboard()

    suspend fun refresh(): Flow<Dashboard>

    suspend fun sync(): DashboardOperationResult
}
