package com.jalderex.jobs.feature.desiredsalary.domain

import com.jalderex.jobs.components.storage.device.DeviceStorage

/**
 * Persists one flag recording whether the desired-salary drawer has been shown; markDrawerShown() sets it and
 * clearDrawerShown() unsets it.
 */
class DesiredSalaryDrawerStorage(
    private val deviceStorage: DeviceStorage,
) : DesiredSalaryStorage {

    private companion object {
        const val DESIRED_SALARY_DRAWER_SHOWN = "drawer_shown_key"
    }

    override suspend fun markDrawerShown() {
        deviceStorage.putBoolean(DESIRED_SALARY_DRAWER_SHOWN, true)
    }

    override suspend fun clearDrawerShown() {
        deviceStorage.putBoolean(DESIRED_SALARY_DRAWER_SHOWN, false)
    }

    /**
     * A flag that was never written reads as false, so the drawer counts as not shown.
     */
    override suspend fun isDrawerShown(): Boolean = deviceStorage.getBoolean(DESIRED_SALARY_DRAWER_SHOWN) ?: false
}
