/*
 * Tells the paged list differ which old and new entries are the same row and whether that row
 * needs redrawing, using data-class equality for contents.
 */
package com.jalderex.jobs.feature.saved.list

import androidx.recyclerview.widget.DiffUtil

object JobItemDiffCallback : DiffUtil.ItemCallback<SavedListItem>() {
    override fun areItemsTheSame(oldItem: SavedListItem, newItem: SavedListItem) =
        idsMatch(oldItem, newItem)

    override fun areContentsTheSame(oldItem: SavedListItem, newItem: SavedListItem): Boolean =
        contentsMatch(oldItem, newItem)

    private fun contentsMatch(oldItem: SavedListItem, newItem: SavedListItem) =
        oldItem == newItem

    /**
     * Job rows match by id, so a job whose fields changed is updated in place; for the other types
     * any two items of the same class match, e.g. an old and a new SavedListLoading row.
     */
    private fun idsMatch(oldItem: SavedListItem, newItem: SavedListItem) =
        if (oldItem is JobByStateListViewObject && newItem is JobByStateListViewObject) {
            oldItem.id == newItem.id
        } else oldItem is SavedListPlaceholder && newItem is SavedListPlaceholder ||
            oldItem is SavedListLoading && newItem is SavedListLoading ||
            oldItem is LoadingErrorItem && newItem is LoadingErrorItem
}
