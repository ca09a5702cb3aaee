/*
 * The two user actions a jobs list sends, Retry and Refresh, each a singleton.
 */
package com.jalderex.jobs.feature.jobs.data

sealed interface JobsListAction {
    object Retry : JobsListAction

    object Refresh : JobsListAction
}
