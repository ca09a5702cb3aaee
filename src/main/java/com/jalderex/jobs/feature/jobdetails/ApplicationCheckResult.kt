/*
 * A closed set of three singleton outcomes for an application check.
 */
package com.jalderex.jobs.feature.jobdetails

sealed class ApplicationCheckResult {
    object Failed : ApplicationCheckResult()
    object NotFound : ApplicationCheckResult()
    object AlreadyApplied : ApplicationCheckResult()
}
