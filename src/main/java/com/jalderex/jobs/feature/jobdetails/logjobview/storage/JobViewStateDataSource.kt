/*
 * Tracks job views: marks one job viewed, marks many synced by id, and gives the unsynced ids once
 * or as a Flow.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview.storage

import kotlinx.coroutines.flow.Flow

interface JobViewStateDataSource {
    suspend fun getUnsyncedJobIds(): List<Long>

    suspend fun markJobViewed(jobId: Long)

    suspend fun markJobsSynced(jobIds: List<Long>)

    fun observeUnsyncedJobIds(): Flow<List<Long>>
}
