/*
 * Persists two counts, total applications and applications in a new status, in device storage and
 * mirrors each in a state flow for observers. Each flow is seeded from storage once at
 * construction, with a missing key read as 0. Each save writes storage before it updates its flow.
 */
package com.jalderex.jobs.feature.manage.data.storage

import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.utils.extensions.orZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class DeviceDashboardCountsStore(
    private val deviceStorage: DeviceStorage
): ManageStorage {

    companion object {
        const val APPLICATIONS_COUNT_KEY = "APPLICATIONS_COUNT_KEY"
        const val SAVED_NEW_APPLIED_JOBS_STATUSES_COUNT_KEY = "SAVED_NEW_APPLIED_JOBS_STATUSES_COUNT_KEY"
    }

    /**
     * Seeded only here, so storage writes made outside the save methods never reach observers.
     */
    private val applicationsCountFlow = MutableStateFlow(deviceStorage.getIntOrNull(APPLICATIONS_COUNT_KEY).orZero())
    private val applicationsInNewStatusCountFlow = MutableStateFlow(deviceStorage.getIntOrNull(SAVED_NEW_APPLIED_JOBS_STATUSES_COUNT_KEY).orZero())
    override fun getApplicationsCount(): Int {
        return deviceStorage
            .getIntOrNull(APPLICATIONS_COUNT_KEY)
            .orZero()
    }

    override fun observeNewApplicationsCount(): Flow<Int> {
        return applicationsInNewStatusCountFlow
    }
    override fun observeApplicationsCount(): Flow<Int> {
        return applicationsCountFlow
    }

    override suspend fun saveNewApplicationsCount(count: Int) {
        deviceStorage.putInt(SAVED_NEW_APPLIED_JOBS_STATUSES_COUNT_KEY, count)
        // StateFlow skips equal values, so saving an unchanged count emits nothing new.
        applicationsInNewStatusCountFlow.value = count
    }

    override suspend fun saveApplicationsCount(count: Int) {
        deviceStorage.putInt(APPLICATIONS_COUNT_KEY, count)
        applicationsCountFlow.value = count
    }
}
