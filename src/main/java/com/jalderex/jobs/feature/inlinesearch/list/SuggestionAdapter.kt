/*
 * Shows a list of suggestions in a RecyclerView and passes the tapped suggestion to the callback
 * given at construction. ListAdapter diffs each new list using suggestionComparator, and each
 * holder gets its own inflated row binding.
 */
package com.jalderex.jobs.feature.inlinesearch.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.databinding.InlineSearchSuggestionBinding
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion.TextSuggestion

class SuggestionAdapter(private val onSuggestionClicked: (Suggestion) -> Unit) :
    ListAdapter<Suggestion, SuggestionViewHolder>(suggestionComparator) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder(
            InlineSearchSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            // The listener is set once when the holder is created, not on each bind. It reads the
            // holder's position only at click time, so a recycled holder reports its current item.
            itemView.setOnClickListener { handleItemClick(this@SuggestionAdapter) }
        }
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // Only TextSuggestion can be bound. Any other Suggestion subtype throws here, so a new
        // subtype needs its own branch.
        when (val suggestion = getItem(position)) {
            is TextSuggestion -> holder.bind(suggestion)
            else -> throw UnsupportedOperationException("Can not handle such item: $suggestion")
        }
    }

    /**
     * This is an extension on the holder so it can read adapterPosition. The adapter is passed in
     * explicitly to reach getItem and the callback.
     */
    private fun SuggestionViewHolder.handleItemClick(suggestionAdapter: SuggestionAdapter) {
        // Ignore clicks on holders that are no longer bound to an item
        if (adapterPosition != RecyclerView.NO_POSITION) {
            suggestionAdapter.onSuggestionClicked(suggestionAdapter.getItem(adapterPosition))
        }
    }
}
