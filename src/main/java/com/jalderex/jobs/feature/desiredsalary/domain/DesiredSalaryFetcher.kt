package com.jalderex.jobs.feature.desiredsalary.domain

/**
 * Decides whether the desired-salary drawer should be shown.
 */
interface DesiredSalaryFetcher {
    suspend fun shouldShowDrawer(): Boolean
}
