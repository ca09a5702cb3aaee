/*
 * Holds one stored user action on a job, keyed by actionId.
 */
package com.jalderex.jobs.feature.jobs.actions.data.db

import com.jalderex.jobs.feature.jobs.actions.data.ActionType
import java.util.Date

data class JobActionEntity(
    val actionId: Long,
    val jobId: Long,
    val actionTime: Date,
    val actionType: ActionType
)
