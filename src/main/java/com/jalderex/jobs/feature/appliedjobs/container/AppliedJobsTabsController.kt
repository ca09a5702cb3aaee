/*
 * Pairs each applied-jobs tab with its TextView from the binding and shows the view model's state
 * on them. render unpacks the Ready state, and updateSelectedTab then sets the selected and
 * clickable flags on every listed view.
 */
package com.jalderex.jobs.feature.appliedjobs.container

import android.widget.TextView
import com.jalderex.jobs.databinding.AppliedJobsContainerBinding
import com.jalderex.jobs.utils.kotlin.KotlinUtils.safe

class AppliedJobsTabsController(
    private val binding: AppliedJobsContainerBinding,
) {

    /**
     * A tab with no entry in this list is never highlighted or disabled by updateSelectedTab.
     */
    private val tabViews: List<Pair<AppliedJobsTab, TextView>> = listOf(
        AppliedJobsTab.All to binding.tabAll,
        AppliedJobsTab.Opened to binding.tabOpen,
        AppliedJobsTab.Closed to binding.tabClosed,
    )

    fun render(state: AppliedJobsContainerViewModel.ViewState) {
        when (state) {
            is AppliedJobsContainerViewModel.ViewState.Ready -> {
                updateSelectedTab(selectedTab = state.selectedTab)
            }
        }.safe()
    }

    fun updateSelectedTab(selectedTab: AppliedJobsTab) {
        // The selected tab is highlighted and can't be clicked again
        tabViews.forEach { (tab, textView) ->
            textView.isSelected = tab == selectedTab
            textView.isClickable = (tab == selectedTab).not()
        }
    }
}
