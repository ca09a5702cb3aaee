package com.jalderex.jobs.feature.jobs.actions.data.db

import com.jalderex.jobs.feature.jobs.actions.data.UserAction
import kotlinx.coroutines.flow.Flow

/**
 * Pending save/hide actions waiting to be pushed to the server (the storage side of
 * JobActionsSyncer).
 */
interface PendingJobActionDao {
    fun observeActionIds(): Flow<List<Long>>

    suspend fun deleteByIds(actions: List<UserAction>)

    suspend fun getAllActions(): List<UserAction>
}
