package com.jalderex.jobs.feature.desiredsalary.domain

/**
 * markDrawerShown, clear and observe all suspend; observe returns whether the drawer was shown.
 */
interface DesiredSalaryStorage {
    suspend fun markDrawerShown()

    suspend fun clear()

    suspend fun observe(): Boolean
}
