/*
 * Feeds suggestion strings to a RecyclerView. submitItems replaces the list, which triggers the
 * observable's diff, and each row created here forwards its string to the selection callback when
 * tapped.
 */
package com.jalderex.jobs.feature.jobs.suggestions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.utils.extensions.DiffUtilExtensions
import kotlin.properties.Delegates

open class SuggestionsAdapter(
    private val onSuggestionSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DiffUtilExtensions {

    // Every change of the list is diffed against the previous one and dispatched to the adapter
    private var items: List<String> by Delegates.observable(emptyList()) { _, old, new ->
        diffAndDispatch(old, new, { o, n -> o === n }, { o, n -> o == n })
    }

    fun submitItems(newItems: List<String>) {
        items = newItems
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns SuggestionViewHolder, so the else branch fails fast
        // if any other holder reaches this adapter.
        when (holder) {
            is SuggestionViewHolder -> holder.bind(items[position])
            else -> error("Wrong holder instance!")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_dropdown_menu_search_edit_text,
            parent,
            false
        )
        return SuggestionViewHolder(view, onSuggestionSelected)
    }
}
