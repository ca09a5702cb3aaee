package com.jalderex.jobs.feature.alerts.delete.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when they hold the same stored search.
 */
object AlertForDeleteDiffCallback : DiffUtil.ItemCallback<AlertForDeleteItem>() {
    override fun areItemsTheSame(oldItem: AlertForDeleteItem, newItem: AlertForDeleteItem): Boolean =
        oldItem.searchDetails.id == newItem.searchDetails.id

    override fun areContentsTheSame(oldItem: AlertForDeleteItem, newItem: AlertForDeleteItem): Boolean =
        oldItem == newItem
}
