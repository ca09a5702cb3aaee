/*
 * Shows the list after an application confirmation, mixing job cards, a retry row, a
 * recommended-jobs header and skeleton placeholders. getItemViewType maps each ListStateViewObject
 * to an integer code, onCreateViewHolder builds the holder for that code, and onBindViewHolder
 * reads the code again to choose the bind call. The codes must stay the same in all three places:
 * 0 job, 1 skeleton, 2 retry, 3 header. Job taps and heart taps go to the constructor callbacks.
 */
package com.jalderex.jobs.feature.applicationconfirmation.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.databinding.ItemRecommendedJobsHeaderBinding
import com.jalderex.jobs.feature.applicationconfirmation.domain.models.ConfirmationItem
import com.jalderex.jobs.feature.applicationconfirmation.domain.models.RecommendedJobsHeader
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.JobItemViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.LoadingErrorViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.SkeletonViewHolder
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.RetryViewObject

internal class ApplicationConfirmationJobsAdapter(
    private val imageLoader: ImageLoader,
    private val jobClickListener: (JobListViewObject) -> Unit,
    private val jobHeartClickListener: (JobListViewObject) -> Unit
) :
    ListAdapter<ListStateViewObject, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private companion object {
        /**
         * Jobs match only when their ids are equal, while every other kind matches any item of its
         * own class, so two retry rows count as one item. Contents are compared with equals, so
         * any changed field causes a rebind.
         */
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ListStateViewObject>() {
                override fun areItemsTheSame(
                    oldItem: ListStateViewObject,
                    newItem: ListStateViewObject
                ): Boolean =
                    oldItem is JobListViewObject && newItem is JobListViewObject && oldItem.id == newItem.id ||
                            oldItem is ConfirmationItem && newItem is ConfirmationItem ||
                            oldItem is RetryViewObject && newItem is RetryViewObject ||
                            oldItem is RecommendedJobsHeader && newItem is RecommendedJobsHeader

                override fun areContentsTheSame(
                    oldItem: ListStateViewObject,
                    newItem: ListStateViewObject
                ): Boolean = oldItem == newItem
            }
    }

    /**
     * error() throws IllegalStateException, and the Nothing return type lets this stand in a when
     * branch of any type.
     */
    private fun unsupportedViewType(viewType: String): Nothing =
        error("unsupported view type: $viewType")

    /**
     * A null item and a ConfirmationItem both get code 1, the skeleton layout.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is JobListViewObject -> 0
            is RetryViewObject -> 2
            is ConfirmationItem, null -> 1
            is RecommendedJobsHeader -> 3
            else -> unsupportedViewType(item.toString())
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Code 1 has no branch, so skeleton rows are never bound, and a holder that fails its safe
        // cast is skipped.
        when (getItemViewType(position)) {
            0 -> (holder as? JobItemViewHolder)?.bind(item as? JobListViewObject, jobClickListener, jobHeartClickListener)
            2 -> (holder as? LoadingErrorViewHolder)?.bind(item as RetryViewObject)
            3 -> (holder as? HeaderViewHolder)?.bind(item as RecommendedJobsHeader)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> JobItemViewHolder.create(imageLoader, parent)
            1 -> SkeletonViewHolder.create(parent)
            2 -> LoadingErrorViewHolder.create(parent)
            // attachToParent is false because RecyclerView adds the view itself.
            3 -> HeaderViewHolder(ItemRecommendedJobsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> unsupportedViewType(viewType.toString())
        }
    }

}
