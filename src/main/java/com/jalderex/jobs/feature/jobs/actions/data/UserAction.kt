/*
 * Holds one action a user took on a job, and when.
 */
package com.jalderex.jobs.feature.jobs.actions.data

import java.util.Date

data class UserAction(
    val jobId: Long,
    val actionType: ActionType,
    val actionTime: Date
)
