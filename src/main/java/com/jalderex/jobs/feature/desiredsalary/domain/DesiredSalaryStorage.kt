package com.jalderex.jobs.feature.desiredsalary.domain

/**
 * markDrawerShown, clearDrawerShown and isDrawerShown all suspend; isDrawerShown returns
 * whether the drawer was shown.
 */
interface DesiredSalaryStorage {
    suspend fun markDrawerShown()

    suspend fun clearDrawerShown()

    suspend fun isDrawerShown(): Boolean
}
