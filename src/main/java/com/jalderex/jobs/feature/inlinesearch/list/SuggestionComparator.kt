package com.jalderex.jobs.feature.inlinesearch.list

import androidx.recyclerview.widget.DiffUtil
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion

/**
 * Suggestions are plain values: two rows are the same when they are equal.
 */
internal val suggestionComparator = object : DiffUtil.ItemCallback<Suggestion>() {
    override fun areItemsTheSame(oldItem: Suggestion, newItem: Suggestion): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Suggestion, newItem: Suggestion): Boolean = oldItem == newItem
}
