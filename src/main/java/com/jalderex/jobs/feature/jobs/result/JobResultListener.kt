/*
 * Callback that receives the results list's initial page state.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState

interface JobResultListener {
    fun onListState(state: InitialPageState)
}
