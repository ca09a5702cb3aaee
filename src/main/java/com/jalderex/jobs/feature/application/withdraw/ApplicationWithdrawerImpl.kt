/*
 * Withdraws an application by calling the withdrawal endpoint and mapping the response to a
 * WithdrawResult. The stored job changes through withdrawJob only after the server reports
 * success, so a failed call leaves local state as it was.
 */
package com.jalderex.jobs.feature.application.withdraw

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository

class ApplicationWithdrawerImpl(
    private val withdrawApplicationApi: WithdrawApplicationApi,
    private val jobsDao: AbstractJobsRepository
) : ApplicationWithdrawer {
    override suspend fun withdraw(
        jobId: Long
    ): WithdrawResult {
        val response = withdrawApplicationApi.withdrawApplication(jobId = jobId)
        return when (response) {
            is NetworkResponse.Success -> {
                jobsDao.withdrawJob(jobId)
                WithdrawResult.Success
            }
            is NetworkResponse.Failure.HttpError ->
                WithdrawResult.Failure.GenericError
            is NetworkResponse.Failure.NetworkError -> WithdrawResult.Failure.NetworkError
            is NetworkResponse.Failure.OtherError -> WithdrawResult.Failure.GenericError
        }
    }
}
