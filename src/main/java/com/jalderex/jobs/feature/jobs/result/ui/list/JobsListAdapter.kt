/*
 * Shows a paged list of job results mixed with status rows such as empty states, retry errors, a
 * header and end-of-results markers. The class of each item sets an integer view type in
 * getItemViewType. onCreateViewHolder turns that type into a holder, and onBindViewHolder works
 * out the type again and binds the item with a cast. Items not yet loaded arrive as null and show
 * as skeletons. The click and visibility callbacks given to the constructor are passed on to
 * holders: the header's at creation and the job ones at each bind.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.feature.jobs.paging.PagingExecutors
import com.jalderex.jobs.feature.jobs.result.ui.salary.ExpandState
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.JobItemViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.JobListHeaderViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.JobNotFoundViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.JobsNotFoundViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.LoadingErrorViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.NoMoreExactMatchedViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.PlaceholderViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.SkeletonViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.EndOfResultsViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobsHeaderViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.RetryViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundAfterUserActionViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoMoreExactMatchedJobsViewObject

/**
 * List diffs are worked out with JobDiffCallback on PagingExecutors.executor instead of the
 * differ's default background executor.
 */
internal class JobsListAdapter(
    private val imageLoader: ImageLoader,
    private val jobClickListener: (JobListViewObject) -> Unit,
    private val jobHeartClickListener: (JobListViewObject) -> Unit,
    private val easyApplyClickListener: (JobListViewObject) -> Unit,
    private val onGraphHeaderBackgroundClicked: (ExpandState) -> Unit,
    private val onListItemShownListener: (Long) -> Unit,
) :
    PagedListAdapter<ListStateViewObject, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(
            JobDiffCallback
        )
            .setBackgroundThreadExecutor(PagingExecutors.executor)
            .build()
    ) {
    // View types: 0 job, 1 empty state, 2 no more exact matches, 3 no jobs after user action,
    // 4 skeleton (item not loaded yet), 5 loading error, 6 header, 7 end of results
    override fun getItemViewType(position: Int): Int {
        // Any other subclass of ListStateViewObject throws, so a new item class needs a type here
        // and a holder in onCreateViewHolder.
        return when (val element = getItem(position)) {
            is JobListViewObject -> 0
            is NoJobsFoundViewObject -> 1
            is NoMoreExactMatchedJobsViewObject -> 2
            is NoJobsFoundAfterUserActionViewObject -> 3
            // getItem returns null for a position whose data the paged list has not loaded yet, so
            // a skeleton row stands in until it arrives.
            null -> 4
            is RetryViewObject -> 5
            is JobsHeaderViewObject -> 6
            is EndOfResultsViewObject -> 7
            else -> unsupportedViewType(element.toString())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = getItem(position)
        // The type is taken again from the item, and each branch binds only if the holder has the
        // expected class. Types 4 and 7 have no data to bind and are left as they were created.
        when (getItemViewType(position)) {
            0 -> {
                if (holder is JobItemViewHolder) {
                    holder.bind(
                        element as? JobListViewObject,
                        jobClickListener,
                        jobHeartClickListener,
                        easyApplyClickListener,
                        onListItemShownListener
                    )
                }
            }
            1 -> if (holder is JobNotFoundViewHolder) {
                holder.bind(element as NoJobsFoundViewObject)
            }
            2 -> if (holder is NoMoreExactMatchedViewHolder) {
                holder.bind(element as NoMoreExactMatchedJobsViewObject)
            }
            3 -> if (holder is JobsNotFoundViewHolder) {
                holder.bind(element as NoJobsFoundAfterUserActionViewObject)
            }
            4 -> {
                // do nothing
            }
            5 -> if (holder is LoadingErrorViewHolder) {
                holder.bind(element as RetryViewObject)
            }
            6 -> if (holder is JobListHeaderViewHolder) {
                holder.bind(element as JobsHeaderViewObject)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Must match getItemViewType: for example, an EndOfResultsViewObject gives 7, which
        // creates a PlaceholderViewHolder.
        return when (viewType) {
            0 -> JobItemViewHolder.create(imageLoader, parent)

            1 -> JobNotFoundViewHolder.create(parent)

            3 -> JobsNotFoundViewHolder.create(parent)

            4 -> SkeletonViewHolder.create(parent)

            2 -> NoMoreExactMatchedViewHolder.create(parent)

            5 -> LoadingErrorViewHolder.create(parent)

            // The header gets its expand callback here, once per holder, rather than on each bind.
            6 -> JobListHeaderViewHolder.create(
                parent,
                onGraphHeaderBackgroundClicked
            )
            7 -> PlaceholderViewHolder.create(parent)
            else -> unsupportedViewType(viewType.toString())
        }
    }

    /**
     * Returns Nothing, so a call can serve as a when branch of any result type. The message holds
     * either the item's text or the view type number.
     */
    private fun unsupportedViewType(viewType: String): Nothing {
        throw IllegalStateException("unsupported view type: $viewType")
    }
}
