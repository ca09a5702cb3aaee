/*
 * Outcome of deleting a work experience: success, or a network or other failure.
 */
package com.jalderex.jobs.feature.workexperience.data

sealed class WorkExperienceDeleteResult {

    /**
     * Both failures share this sealed parent, so callers can match any error in one branch.
     */
    sealed class WorkExperienceResultError : WorkExperienceDeleteResult() {
        data object NetworkFailure : WorkExperienceResultError()
        data object OtherFailure : WorkExperienceResultError()
    }

    data object WorkExperienceResultSuccess : WorkExperienceDeleteResult()
}
