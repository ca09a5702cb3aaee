package com.jalderex.jobs.feature.workexperience.data

internal sealed class WorkExperienceResult {

    /**
     * Grouping errors lets one when branch cover every failure case.
     */
    sealed class WorkExperienceResultError : WorkExperienceResult() {
        data object NetworkError : WorkExperienceResultError()
        data object OtherError : WorkExperienceResultError()
    }

    data object Success : WorkExperienceResult()
}
