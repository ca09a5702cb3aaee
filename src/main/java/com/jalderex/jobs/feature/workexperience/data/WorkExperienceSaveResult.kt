package com.jalderex.jobs.feature.workexperience.data

internal sealed class WorkExperienceSaveResult {

    /**
     * Sealed, so a when over SaveError must handle all four causes.
     */
    sealed class SaveError : WorkExperienceSaveResult() {
        data object DuplicationError : SaveError()
        data object HttpError : SaveError()
        data object NetworkError : SaveError()
        data object OtherError : SaveError()
    }

    data object Success : WorkExperienceSaveResult()
}
