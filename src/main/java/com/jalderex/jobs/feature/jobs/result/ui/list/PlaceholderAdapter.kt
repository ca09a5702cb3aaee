/*
 * Fills a RecyclerView with a fixed number of empty skeleton rows, all made by SkeletonViewHolder
 * and never bound.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.SkeletonViewHolder

class PlaceholderAdapter(private val itemCount: Int) : RecyclerView.Adapter<SkeletonViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return SkeletonViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) = Unit

    /**
     * The count is set at construction and never changes; zero shows no rows.
     */
    override fun getItemCount() = itemCount

    // Same view type as the skeleton items of JobsListAdapter
    override fun getItemViewType(position: Int) = 4
}
