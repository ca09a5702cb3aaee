package com.jalderex.jobs.feature.application.submit.logic

/**
 * Answers and cover letter may be null; jobId is always required.
 */
data class JobApplicationToSubmit(val jobId: Long,
                                  val screeningQuestionAnswers: List<ScreeningAnswerDto>?,
                                  val coverLetter: String?,)
