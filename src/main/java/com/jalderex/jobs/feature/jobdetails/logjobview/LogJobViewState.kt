/*
 * The three sync steps for a job view: not viewed, viewed but not synced, and synced.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

enum class LogJobViewState {
    NOT_VIEWED,
    VIEWED_NOT_SYNCED,
    VIEWED_SYNCED
}
