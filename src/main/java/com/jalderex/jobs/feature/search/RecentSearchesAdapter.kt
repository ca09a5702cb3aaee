/*
 * Lists recent searches in a RecyclerView and reports each tap with the tapped item and its
 * position. submitItems replaces the whole list at once. Each holder gets its click listener once,
 * when it is created, and looks up its item only when tapped.
 */
package com.jalderex.jobs.feature.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.search.viewobjects.RecentSearchViewObject

class RecentSearchesAdapter(
    private val onItemClick: (item: RecentSearchViewObject, position: Int) -> Unit
) : RecyclerView.Adapter<RecentSearchViewHolder>() {

    var items: List<RecentSearchViewObject> = emptyList()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val inflate = layoutInflater.inflate(R.layout.view_recent_search_item, parent, false)
        return RecentSearchViewHolder(inflate).apply {
            // The position is read at tap time rather than captured at bind time, so a recycled
            // holder reports the item it currently shows.
            itemView.setOnClickListener {
                // A holder that is being removed, or whose position is stale after a data change,
                // reports NO_POSITION, and indexing items with it would throw.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick(items[absoluteAdapterPosition], absoluteAdapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun submitItems(items: List<RecentSearchViewObject>) {
        this.items = items
        // With no diffing, every visible row is rebound even if only one item changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
