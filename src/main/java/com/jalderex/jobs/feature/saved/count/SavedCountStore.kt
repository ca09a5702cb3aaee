/*
 * Saved-jobs count as a flow, with suspending fetch and overwrite.
 */
package com.jalderex.jobs.feature.saved.count

import kotlinx.coroutines.flow.Flow

interface SavedCountStore {
    fun getCountFlow(): Flow<Int>

    suspend fun fetchCount(): Int

    suspend fun updateCount(count: Int)
}
