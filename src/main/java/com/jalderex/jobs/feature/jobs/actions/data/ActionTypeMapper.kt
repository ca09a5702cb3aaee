/*
 * Maps local action types to API types; only HIDE_JOB and SAVE_JOB have a mapping, and any other
 * value throws IllegalArgumentException.
 */
package com.jalderex.jobs.feature.jobs.actions.data

import com.jalderex.jobs.feature.jobs.actions.data.api.ApiUserActionType

fun ActionType.toApiActionType(): ApiUserActionType =
    when (this) {
        ActionType.HIDE_JOB -> ApiUserActionType.HIDE_JOB
        ActionType.SAVE_JOB -> ApiUserActionType.SAVE_JOB
        else -> throw IllegalArgumentException("Unexpected user action type")
    }
