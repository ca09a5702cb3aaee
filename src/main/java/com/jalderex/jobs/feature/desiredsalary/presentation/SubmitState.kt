/*
 * Whether a save is in flight; Submitting lasts until its outcome arrives.
 */
package com.jalderex.jobs.feature.desiredsalary.presentation

sealed class SubmitState {
    object Idle : SubmitState()

    object Submitting : SubmitState()
}
