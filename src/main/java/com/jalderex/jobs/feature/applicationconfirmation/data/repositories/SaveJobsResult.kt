/*
 * Marks whether saveJobs stored its jobs or fell back to Failure.
 */
package com.jalderex.jobs.feature.applicationconfirmation.data.repositories

sealed class SaveJobsResult {
    object Failure : SaveJobsResult()
    object Success : SaveJobsResult()
}
