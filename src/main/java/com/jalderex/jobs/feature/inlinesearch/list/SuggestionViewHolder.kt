/*
 * Holds one inflated suggestion row and copies a text suggestion's text into its text view. The
 * same holder is bound again after recycling.
 */
package com.jalderex.jobs.feature.inlinesearch.list

import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.databinding.InlineSearchSuggestionBinding
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion

class SuggestionViewHolder(private val binding: InlineSearchSuggestionBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(suggestion: Suggestion.TextSuggestion) {
        binding.textView.text = suggestion.text
    }
}
