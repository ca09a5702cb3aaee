package com.jalderex.jobs.feature.desiredsalary.domain

/**
 * load, clear and observe all suspend; observe returns whether the drawer was shown.
 */
interface DesiredSalaryStorage {
    suspend fun load()

    suspend fun clear()

    suspend fun observe(): Boolean
}
