/*
 * Tracks a withdrawal through three stages: idle, in progress and completed.
 */
package com.jalderex.jobs.feature.jobdetails

sealed class WithdrawProcessState {
    object Idle : WithdrawProcessState()
    object InProgress : WithdrawProcessState()
    object Completed : WithdrawProcessState()
}
