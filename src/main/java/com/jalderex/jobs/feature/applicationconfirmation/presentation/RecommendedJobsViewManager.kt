/*
 * Drives the recommended-jobs screen: it wires the list, toolbar, collapsing app bar and search
 * button to the callbacks passed in. It also switches between loading, jobs and no-matches states.
 * Each state submits a list to the adapter, led by the current header when one is set, then
 * toggles the no-matches group. While no matches are shown, vertical list scrolling and app bar
 * dragging are both switched off and the app bar is expanded, so the empty state stays in view.
 * setHeader only stores the text; it appears on the next show call.
 */
package com.jalderex.jobs.feature.applicationconfirmation.presentation

import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.components.ui.ToolbarOffsetListener
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.components.ui.utils.ToolbarConfiguration
import com.jalderex.jobs.components.ui.utils.applyConfiguration
import com.jalderex.jobs.databinding.RecommendedJobsBinding
import com.jalderex.jobs.feature.applicationconfirmation.domain.models.ConfirmationModels
import com.jalderex.jobs.feature.applicationconfirmation.domain.models.RecommendedJobsHeader
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject

internal class RecommendedJobsViewManager(
    private val binding: RecommendedJobsBinding,
    imageLoader: ImageLoader,
    goBackClicked: () -> Unit,
    openJobDetailsClicked: (JobListViewObject) -> Unit,
    onJobHeartClicked: (JobListViewObject) -> Unit,
    goToSearchButtonClicked: () -> Unit,
) {

    private val disabledScrollLayoutManager = DisabledScrollLayoutManager(binding.root.context)
    private val appBarDragCallback = AppBarDragCallback()
    /**
     * Held here and read by withHeader on each submit; null means no header row.
     */
    private var header: UiText? = null

    private val adapter =
        ApplicationConfirmationJobsAdapter(
            imageLoader = imageLoader,
            jobClickListener = { openJobDetailsClicked(it) },
            jobHeartClickListener = { onJobHeartClicked(it) },
        )

    init {
        (binding.recommendedJobsSearchResultList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recommendedJobsSearchResultList.layoutManager = disabledScrollLayoutManager
        binding.recommendedJobsSearchResultList.adapter = adapter

        val toolbar = binding.toolbar
        toolbar.applyConfiguration(
            ToolbarConfiguration(
                homeClick = {
                    goBackClicked()
                },
            ),
        )

        binding.toolbarTitle.text = binding.root.context.getString(R.string.application_sent)

        val appBar = binding.appBar
        appBar.addOnOffsetChangedListener(
            ToolbarOffsetListener(
                toolbar = toolbar,
                toolbarTitle = binding.toolbarTitle,
            ),
        )

        binding.recommendedJobsGoToSearchButton.setOnClickListener {
            goToSearchButtonClicked()
        }

        // Runs last, once the app bar has its offset listener; installs the drag callback that
        // setNoMatchesVisible toggles.
        configureAppBarBehavior()
    }

    fun setNoMatchesVisible(visible: Boolean) {
        binding.noMatchesGroup.visibility = if (visible) View.VISIBLE else View.GONE
        // Both flags are the inverse of visible, so hiding the no-matches group restores scrolling
        // and dragging.
        disabledScrollLayoutManager.scrollEnabled = !visible
        appBarDragCallback.canDrag = !visible
        if (visible) {
            // Expands the app bar only on show; hiding leaves it where it is.
            binding.appBar.setExpanded(true)
        }
    }

    fun showNoMatches() {
        // With no matches the submitted list holds only the header, if one is set.
        adapter.submitList(withHeader(emptyList<Any>()))
        setNoMatchesVisible(true)
    }

    fun showLoading() {
        adapter.submitList(withHeader(ConfirmationModels.createItems(6)))
        setNoMatchesVisible(false)
    }

    fun showJobs(itemList: List<Any>) {
        adapter.submitList(withHeader(itemList))
        setNoMatchesVisible(false)
    }

    fun setHeader(header: UiText?) {
        this.header = header
    }

    /**
     * Example: a header is set and two jobs are passed, giving [header, job1, job2].
     */
    private fun withHeader(list: List<*>): List<ListStateViewObject> {
        val header = this.header
        // filterIsInstance silently drops any element that is not a ListStateViewObject. This
        // includes the header if its type is not one.
        return (if (header != null) listOf(RecommendedJobsHeader(header)) + list else list).filterIsInstance<ListStateViewObject>()
    }

    private fun configureAppBarBehavior() {
        // If the app bar is not inside a CoordinatorLayout this returns early, and canDrag then
        // has no effect.
        val layoutParams = binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        // Reuses the existing behavior, or creates one and sets it on the layout params.
        val behavior = layoutParams.behavior as? AppBarLayout.Behavior
            ?: AppBarLayout.Behavior().also(layoutParams::setBehavior)
        behavior.setDragCallback(appBarDragCallback)
    }

    private class DisabledScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
        /**
         * Starts true, so the list scrolls until setNoMatchesVisible(true) turns it off.
         */
        var scrollEnabled: Boolean = true

        // Scrolling of the list is switched off while the no-matches view is shown
        override fun canScrollVertically(): Boolean = scrollEnabled
    }

    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        /**
         * Starts true and is switched by setNoMatchesVisible; the behavior asks canDrag before
         * each drag of the app bar.
         */
        var canDrag: Boolean = true

        override fun canDrag(appBarLayout: AppBarLayout): Boolean = canDrag
    }
}
