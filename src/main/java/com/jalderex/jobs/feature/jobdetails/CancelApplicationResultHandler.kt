/*
 * Forwards each cancel-application result to the fragment's view model through
 * onApplicationCancelResult, so it can serve as a plain function-typed callback.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.application.cancel.CancelApplicationResult

/**
 * Handler for cancel application results
 */
internal class CancelApplicationResultHandler(private val fragment: JobDetailsFragment) : (CancelApplicationResult) -> Unit {
    override fun invoke(result: CancelApplicationResult) {
        fragment.viewModel.onApplicationCancelResult(result)
    }
}
