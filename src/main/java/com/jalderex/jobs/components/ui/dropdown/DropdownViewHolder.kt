/*
 * Holds one inflated dropdown row and writes a UiText into its text view, resolving it with the
 * row's own context.
 */
package com.jalderex.jobs.components.ui.dropdown

import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.databinding.ItemRegularDropdownBinding

class DropdownViewHolder(val binding: ItemRegularDropdownBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindText(text: UiText) {
        val context = binding.root.context
        binding.text.text = text.asString(context)
    }
}
