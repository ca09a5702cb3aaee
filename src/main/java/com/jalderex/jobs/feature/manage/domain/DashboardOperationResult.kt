/*
 * Sealed result for dashboard operations, with Success as its only case.
 */
package com.jalderex.jobs.feature.manage.domain

sealed class DashboardOperationResult {
    data object Success : DashboardOperationResult()
}
