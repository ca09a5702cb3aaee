/*
 * A suspend call that submits one job application and returns the outcome.
 */
package com.jalderex.jobs.feature.application.submit.logic

interface ApplicationSubmitter {
    suspend fun submit(application: JobApplicationToSubmit): SubmitResult
}
