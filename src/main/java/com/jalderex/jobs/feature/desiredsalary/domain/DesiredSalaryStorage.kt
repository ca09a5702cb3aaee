package com.jalderex.jobs.feature.desiredsalary.domain

/**
 * markDrawerShown, clearDrawerShown and observe all suspend; observe returns whether the drawer was shown.
 */
interface DesiredSalaryStorage {
    suspend fun markDrawerShown()

    suspend fun clearDrawerShown()

    suspend fun observe(): Boolean
}
