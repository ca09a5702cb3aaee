package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject

private class ItemRemovalCoroutine(
    private val fragment: JobsListFragment,
    private val item: JobListViewObject,
) {
    suspend fun execute() {
        // Forwards the item to the view model's unhideJobFromList; nothing else runs here.
        fragment.viewModel.unhideJobFromList(item)
    }
}
