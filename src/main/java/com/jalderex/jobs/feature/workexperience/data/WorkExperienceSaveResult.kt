/*
 * Models a save outcome as success or one of four error objects.
 */
package com.jalderex.jobs.feature.workexperience.data

sealed class WorkExperienceSaveResult {

    /**
     * Grouping the errors here lets callers match every failure with a single branch.
     */
    sealed class SaveError : WorkExperienceSaveResult() {
        data object DuplicationError : SaveError()
        data object HttpError : SaveError()
        data object SaveNetworkError : SaveError()
        data object SaveOtherError : SaveError()
    }

    data object SaveSuccess : WorkExperienceSaveResult()
}
