/*
 * Submits a job application by building the request from the cover letter and the optional
 * screening answers, posting it for the job id and turning the network response into a
 * SubmitResult. Every failure returns early without touching local state. Only a successful
 * response goes on to the local steps: mark the job applied, compare the returned external URL
 * with the stored job, and refresh the stored dashboard.
 */
package com.jalderex.jobs.feature.application.submit.logic

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.manage.domain.ManageSyncUseCases
import timber.log.Timber

class ApplicationSubmitterImpl(
    private val submitApplicationApi: SubmitApplicationApi,
    private val jobsDao: AbstractJobsRepository,
    private val dashboardUseCase: ManageSyncUseCases
) : ApplicationSubmitter {
    override suspend fun submit(application: JobApplicationToSubmit): SubmitResult {
        val body = SubmitApplicationRequest(
            coverLetter = application.coverLetter,
            screeningAnswers = application.screeningQuestionAnswers?.map {
                ScreeningAnswerDto(
                    id = it.questionId,
                    userAnswer = it.answer
                )
            }
        )

        val response = submitApplicationApi.submitApplication(application.jobId, body)

        // Only the Success branch yields a value, because each failure branch returns from submit
        // directly, so success is always the server's result body.
        val success = when (response) {
            is NetworkResponse.Success ->
                response.body.result

            is NetworkResponse.Failure.HttpError -> {
                // Only status 409 is told apart: 409 gives ApplicationClosed, while any other
                // code, such as 400 or 500, gives GenericError.
                return if (response.httpCode == 409) {
                    SubmitResult.Failure.ApplicationClosed
                } else {
                    SubmitResult.Failure.GenericError
                }
            }

            is NetworkResponse.Failure.NetworkError ->
                return SubmitResult.Failure.NotEligible

            is NetworkResponse.Failure.OtherError ->
                return SubmitResult.Failure.GenericError
        }

        // The check below reads the stored job back, so it runs after markJobApplied; the dashboard
        // is cleared last.
        jobsDao.markJobApplied(application.jobId)
        checkJobExternalUrl(application.jobId, success.externalUrl)
        dashboardUseCase.updateStoredDashboard()

        // Both values come from the server's result, not from the stored job.
        return SubmitResult.Success(
            externalJobUrl = success.externalUrl,
            totalApplicationsCount = success.totalApplicationsCount
        )
    }

    // Warns when the returned external URL does not match whether the stored job is external.
    private suspend fun checkJobExternalUrl(jobId: Long, externalUrl: String?) {
        // If the job is not in storage, both checks are skipped and nothing is logged.
        jobsDao.getJobById(jobId)?.let { job ->
            if (job.isExternal && externalUrl.isNullOrBlank()) {
                Timber.w("External job with empty externalUrl, jobId: ${job.jobId}")
            } else if(!job.isExternal && !externalUrl.isNullOrBlank()) {
                Timber.w("Internal job with externalUrl, jobId: ${job.jobId}")
            }
        }
    }
}
