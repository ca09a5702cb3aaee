/*
 * Feeds the saved-jobs list from a PagedList of SavedListItem: getItemViewType picks a view type
 * from each item's class, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fills only job and error rows. Diffing runs on PagingExecutors.executor with JobItemDiffCallback
 * rather than on the main thread. The three click callbacks given to the constructor are handed to
 * each job row on every bind.
 */
package com.jalderex.jobs.feature.saved.list

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import com.jalderex.jobs.feature.jobs.paging.PagingExecutors
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.SkeletonViewHolder

class JobListAdapter(
    private val jobClickListener: (item: JobByStateListViewObject) -> Unit,
    private val onHeartIconClicked: (id: Long) -> Unit = {},
    private val onEasyApplyClicked: (id: Long) -> Unit = {}
) : PagedListAdapter<SavedListItem, RecyclerViewHolder>(
    AsyncDifferConfig.Builder(JobItemDiffCallback)
        .setBackgroundThreadExecutor(PagingExecutors.executor)
        .build()
) {
    // Any other item class throws, so a new SavedListItem subtype needs a branch here and in
    // onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is JobByStateListViewObject -> ITEM_VIEW_TYPE
            is LoadingErrorItem -> ERROR_VIEW_TYPE
            is SavedListPlaceholder -> EMPTY_HIDDEN_VIEW_TYPE
            is SavedListLoading -> EMPTY_SAVED_VIEW_TYPE
            // Null items are paged-list placeholders that are not loaded yet
            null -> SKELETON_VIEW_TYPE
            else -> throw IllegalStateException("unsupported view type: $item")
        }
    }

    // Throws when no list has been submitted or the entry is not a job, which includes a
    // not-yet-loaded null entry; an out-of-range index fails in the list's own get.
    fun getJobAt(position: Int): JobByStateListViewObject {
        val list = currentList ?: throw IllegalStateException("current list is null")
        return list[position] as? JobByStateListViewObject
            ?: throw IllegalStateException("item in list at index $position isn't a JobListViewObject, it's ${list[position]}")
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        // Skeleton, empty-saved and empty-hidden rows get nothing here; a holder of the wrong
        // class is skipped by the safe casts, while the error branch casts the item directly and
        // throws if it is not a LoadingErrorItem.
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE -> (holder as? JobStateViewHolder)?.bind(
                item as? JobByStateListViewObject,
                jobClickListener,
                onHeartIconClicked,
                onEasyApplyClicked
            )

            ERROR_VIEW_TYPE -> (holder as? LoadingErrorViewHolder)?.bind(item as LoadingErrorItem)
            EMPTY_SAVED_VIEW_TYPE -> Unit
            EMPTY_HIDDEN_VIEW_TYPE -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return when (viewType) {
            ERROR_VIEW_TYPE -> LoadingErrorViewHolder.create(parent)
            ITEM_VIEW_TYPE -> JobStateViewHolder.create(parent)
            SKELETON_VIEW_TYPE -> SkeletonViewHolder.create(parent)
            EMPTY_SAVED_VIEW_TYPE -> EmptySavedViewHolder.create(parent)
            EMPTY_HIDDEN_VIEW_TYPE -> EmptyHiddenViewHolder.create(parent)
            else -> throw IllegalStateException("unsupported view type: $viewType")
        }
    }

    // The ids only need to be distinct from one another; they are private and used only inside
    // this adapter.
    companion object {
        private const val ITEM_VIEW_TYPE = 0
        private const val SKELETON_VIEW_TYPE = 1
        private const val ERROR_VIEW_TYPE = 2
        private const val EMPTY_SAVED_VIEW_TYPE = 3
        private const val EMPTY_HIDDEN_VIEW_TYPE = 5
    }
}
