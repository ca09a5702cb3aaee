/*
 * Dashboard load outcome: completed, or an error whose only case is a missing profile.
 */
package com.jalderex.jobs.feature.manage.domain

sealed class DashboardResult {
    object Completed: DashboardResult()

    sealed class DashboardError : DashboardResult() {
        object ProfileNotFound : DashboardError()
    }
}
