package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject

private class ItemActionCoroutine(
    private val fragment: JobsListFragment,
    private val item: JobListViewObject,
) {
    suspend fun execute() {
        // hideJob suspends and completes before the result is shown below.
        fragment.viewModel.hideJob(item)
        fragment.showJobHiddenSnackbar(item)
    }
}
