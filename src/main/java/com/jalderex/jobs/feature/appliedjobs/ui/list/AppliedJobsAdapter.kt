/*
 * Paged adapter for the applications list that maps each item to a view type, creates the matching
 * holder and binds it, with diffs computed on PagingExecutors.executor by AppliedJobsDiffCallback.
 * The type numbers in getItemViewType and onCreateViewHolder must agree. Attaching the header's
 * holder triggers CvReviewNavigator.showCvReview.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.feature.jobs.paging.PagingExecutors
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.SkeletonViewHolder

class AppliedJobsAdapter(
    private val jobClickListener: (AppliedJobListViewObject) -> Unit,
    private val cvReviewTransactionHandler: CvReviewNavigator
) :
    PagedListAdapter<ApplicationsListItem, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(AppliedJobsDiffCallback())
            .setBackgroundThreadExecutor(PagingExecutors.executor)
            .build()
    ) {

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is AppliedJobListViewObject -> 0
            is AppliedJobsHeader -> 3
            // A null item is a page not yet loaded and shows a skeleton row, while a header is
            // shown by ProgressViewHolder.
            null -> 1
            is LoadingErrorItem -> 2
            else -> unsupportedViewType(item.toString())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only types 0 and 2 are bound; skeleton and header holders take no data here.
        when (getItemViewType(position)) {
            0 -> (holder as? AppliedJobViewHolder)?.bind(
                item = item as? AppliedJobListViewObject,
                itemClickListener = jobClickListener,
            )

            // position == 0 turns the top margin on only when the error row is first in the list.
            2 -> (holder as? LoadingErrorViewHolder)?.bind(item = item as LoadingErrorItem, position == 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> AppliedJobViewHolder.create(parent)
            1 -> SkeletonViewHolder.create(parent)
            2 -> LoadingErrorViewHolder.create(parent)
            3 -> ProgressViewHolder.create(parent)
            else -> unsupportedViewType(viewType.toString())
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The CV review card is added once its holder becomes visible
        if (holder is ProgressViewHolder) {
            cvReviewTransactionHandler.showCvReview()
        }
    }

    /**
     * Returns Nothing because error() always throws IllegalStateException, so it fits any when
     * branch.
     */
    fun unsupportedViewType(viewType: String): Nothing {
        error("unsupported view type: $viewType")
    }
}
