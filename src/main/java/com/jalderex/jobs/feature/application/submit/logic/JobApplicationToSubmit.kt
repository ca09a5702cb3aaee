/*
 * Holds the input for submitting one application: the job id, plus screening answers and a cover
 * letter, either of which may be null.
 */
package com.jalderex.jobs.feature.application.submit.logic

import com.jalderex.jobs.feature.application.questions.ScreeningQuestionAnswer

data class JobApplicationToSubmit(val jobId: Long,
                                  val screeningQuestionAnswers: List<ScreeningQuestionAnswer>?,
                                  val coverLetter: String?,)
