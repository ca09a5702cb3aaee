/*
 * JSON action types, adding SHORTLIST_JOB to ApiUserActionType's two.
 */
package com.jalderex.jobs.feature.jobs.data.json

enum class UserActionType {
    SAVE_JOB,
    HIDE_JOB,
    SHORTLIST_JOB
}
