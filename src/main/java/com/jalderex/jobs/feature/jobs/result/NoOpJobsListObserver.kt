/*
 * A JobResultListener that ignores every list state it receives.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState

class NoOpJobsListObserver : JobResultListener {
    override fun onListState(state: InitialPageState) = Unit
}
