package com.jalderex.jobs.feature.manage.data.storage

import kotlinx.coroutines.flow.Flow

/**
 * count() is synchronous, while delete and update by id suspend.
 */
interface ManageStorage {

    fun count(): Int

    suspend fun deleteById(jobId: Int)

    fun observeAll(): Flow<Int>

    fun observeStatus(): Flow<Int>

    suspend fun updateById(jobId: Int)
}
