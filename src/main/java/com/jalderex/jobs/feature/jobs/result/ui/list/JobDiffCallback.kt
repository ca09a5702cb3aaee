/*
 * Tells RecyclerView's DiffUtil how rows of the job results list match between an old and a new
 * list. A job row is the same item only while its id matches. Any two rows of the same placeholder
 * or header type always match. Whether a matched row needs redrawing is then decided by plain
 * equality.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list

import androidx.recyclerview.widget.DiffUtil
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.ListStateViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobsHeaderViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundAfterUserActionViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoJobsFoundViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.NoMoreExactMatchedJobsViewObject
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.RetryViewObject

object JobDiffCallback : DiffUtil.ItemCallback<ListStateViewObject>() {
    override fun areItemsTheSame(
        oldItem: ListStateViewObject,
        newItem: ListStateViewObject
    ): Boolean {
        return when {

            // Two job rows with equal ids are one item even if other fields changed;
            // areContentsTheSame then decides whether the row is rebound.
            oldItem is JobListViewObject &&
                    newItem is JobListViewObject -> {
                return oldItem.id == newItem.id
            }

            // Placeholder rows have no id, so any two of the same type match, and DiffUtil updates
            // them in place instead of removing and inserting.
            oldItem is NoJobsFoundViewObject &&
                    newItem is NoJobsFoundViewObject -> true

            oldItem is NoJobsFoundAfterUserActionViewObject &&
                    newItem is NoJobsFoundAfterUserActionViewObject -> true

            oldItem is RetryViewObject &&
                    newItem is RetryViewObject -> true

            oldItem is NoMoreExactMatchedJobsViewObject &&
                    newItem is NoMoreExactMatchedJobsViewObject -> true

            // The else branch gives every other type the same class-only match, so a new subtype
            // is matched by its class even without its own case here.
            oldItem is JobsHeaderViewObject &&
                    newItem is JobsHeaderViewObject -> true

            else -> oldItem::class == newItem::class
        }
    }

    /**
     * Uses equals, so whether a changed field causes a rebind depends on how each view object
     * defines equality.
     */
    override fun areContentsTheSame(
        oldItem: ListStateViewObject,
        newItem: ListStateViewObject
    ): Boolean =
        oldItem == newItem
}
