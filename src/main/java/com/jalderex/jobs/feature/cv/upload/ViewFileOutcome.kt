/*
 * Results of openFileInViewer: a started viewer, an install prompt, or a failure caused by either
 * the context or the file.
 */
package com.jalderex.jobs.feature.cv.upload

internal sealed class ViewFileOutcome {

    internal sealed class ViewFailure: ViewFileOutcome() {
        data object ContextError: ViewFailure()
        data object FileError: ViewFailure()
    }

    data object PromptToInstallCvFileViewer: ViewFileOutcome()

    data object Success: ViewFileOutcome()
}
