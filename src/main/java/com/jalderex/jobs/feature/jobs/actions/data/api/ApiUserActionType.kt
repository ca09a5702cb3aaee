/*
 * Only save and hide exist here, with no undo types.
 */
package com.jalderex.jobs.feature.jobs.actions.data.api

enum class ApiUserActionType {
    SAVE_JOB,
    HIDE_JOB
}
