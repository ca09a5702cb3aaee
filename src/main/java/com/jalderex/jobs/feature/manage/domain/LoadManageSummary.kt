/*
 * One suspending call that loads the summary, returning a DashboardResult.
 */
package com.jalderex.jobs.feature.manage.domain

interface LoadManageSummary {
    suspend fun load(): DashboardResult
}
