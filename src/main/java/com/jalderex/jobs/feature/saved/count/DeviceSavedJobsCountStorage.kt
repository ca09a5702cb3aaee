/*
 * Keeps the saved-jobs count in device storage under one key and mirrors it in a StateFlow for
 * observers. The flow is seeded from storage at construction, with the nullable read passed
 * through orZero.
 */
package com.jalderex.jobs.feature.saved.count

import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.utils.extensions.orZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

private const val SAVED_JOBS_COUNT_KEY = "SAVED_JOBS_COUNT_KEY"

public class DeviceSavedJobsCountStorage(
    private val deviceStorage: DeviceStorage,
) : SavedCountStore {
    private val countFlow = MutableStateFlow(deviceStorage.getIntOrNull(key = SAVED_JOBS_COUNT_KEY).orZero())

    override suspend fun fetchCount(): Int {
        return deviceStorage.getIntOrNull(key = SAVED_JOBS_COUNT_KEY).orZero()
    }

    override suspend fun updateCount(count: Int) {
        deviceStorage.putInt(key = SAVED_JOBS_COUNT_KEY, value = count)
        // Storage is written before the flow, so collectors only see values already persisted. A
        // StateFlow skips values equal to its current one.
        countFlow.value = count
    }

    override fun getCountFlow(): Flow<Int> {
        return countFlow
    }
}
