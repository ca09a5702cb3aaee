/*
 * Shows one suggestion string in a TextView row and passes that string to the callback when the
 * row is tapped.
 */
package com.jalderex.jobs.feature.jobs.suggestions.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SuggestionViewHolder(
    view: View,
    private val onSuggestionSelected: (String) -> Unit
) : RecyclerView.ViewHolder(view) {
    /**
     * Throws unless the row's root view is itself a TextView.
     */
    private val textView = view as TextView

    fun bind(suggestion: String) {
        textView.text = suggestion
        itemView.setOnClickListener { onSuggestionSelected(suggestion) }
    }
}
