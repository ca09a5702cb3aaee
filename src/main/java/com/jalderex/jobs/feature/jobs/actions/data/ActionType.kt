/*
 * Job actions, each paired with its undo: save/unsave and hide/unhide.
 */
package com.jalderex.jobs.feature.jobs.actions.data

enum class ActionType {
    SAVE_JOB,
    HIDE_JOB,
    UN_SAVE_JOB,
    UN_HIDE_JOB
}
