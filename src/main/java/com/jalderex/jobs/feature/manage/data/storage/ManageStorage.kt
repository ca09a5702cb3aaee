package com.jalderex.jobs.feature.manage.data.storage

import kotlinx.coroutines.flow.Flow

/**
 * getApplicationsCount() is synchronous, while the two saves suspend.
 */
interface ManageStorage {

    fun getApplicationsCount(): Int

    suspend fun saveApplicationsCount(count: Int)

    fun observeNewApplicationsCount(): Flow<Int>

    fun observeApplicationsCount(): Flow<Int>

    suspend fun saveNewApplicationsCount(count: Int)
}
