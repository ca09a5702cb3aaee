/*
 * Handles the result of the cancel-application flow and passes its leave reason on in both cases.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.application.cancel.CancelApplicationResult

internal suspend fun JobDetailsViewModel.handleCancelResultCoroutine(result: CancelApplicationResult) {
    when (result) {
        is CancelApplicationResult.CancelApplication -> {
            dispatchLeaveReason(result.reason)
        }

        is CancelApplicationResult.SaveJob -> {
            // The saved state is toggled before the reason is dispatched.
            toggleSaved()
            dispatchLeaveReason(result.reason)
        }
    }
}
