/*
 * A suspend call that derives the application process state from a job and optional screening
 * questions.
 */
package com.jalderex.jobs.feature.application

import com.jalderex.jobs.feature.jobs.data.Job

interface ApplicationQuestionsSaver {
    suspend fun resolveApplicationState(job: Job, questions: ApplicationScreeningQuestions?): ApplicationProcessState
}
