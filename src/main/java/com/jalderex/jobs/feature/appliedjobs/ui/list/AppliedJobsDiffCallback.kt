/*
 * Tells the paged differ which entries are the same row and whether a row must be rebound.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list

import androidx.recyclerview.widget.DiffUtil

class AppliedJobsDiffCallback : DiffUtil.ItemCallback<ApplicationsListItem>() {

    override fun areItemsTheSame(oldItem: ApplicationsListItem, newItem: ApplicationsListItem): Boolean = isSameItem(oldItem, newItem)

    override fun areContentsTheSame(oldItem: ApplicationsListItem, newItem: ApplicationsListItem): Boolean = isSameContent(oldItem, newItem)

    /**
     * Uses equals, which means all fields for job rows but only identity for LoadingErrorItem, so
     * a new error instance is rebound.
     */
    fun isSameContent(oldItem: ApplicationsListItem, newItem: ApplicationsListItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Job rows match by id, any two headers or any two error items match, and mixed kinds never
     * match.
     */
    fun isSameItem(oldItem: ApplicationsListItem, newItem: ApplicationsListItem): Boolean {
        return when {
            oldItem is AppliedJobListViewObject && newItem is AppliedJobListViewObject -> oldItem.id == newItem.id
            oldItem is AppliedJobsHeader && newItem is AppliedJobsHeader -> true
            oldItem is LoadingErrorItem && newItem is LoadingErrorItem -> true
            else -> false
        }
    }
}
