/*
 * A suspend withdrawal of the application for the job with the given id.
 */
package com.jalderex.jobs.feature.application.withdraw

interface ApplicationWithdrawer {
    suspend fun withdraw(jobId: Long): WithdrawResult
}
