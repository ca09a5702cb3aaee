/*
 * Shows a list of UiText entries as RecyclerView rows and passes the tapped entry to the
 * constructor callback. setItems swaps the whole list and rebinds every row; each row's click
 * listener is attached once, when its holder is created, and finds its entry by the holder's
 * position at the moment of the click.
 */
package com.jalderex.jobs.components.ui.dropdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.databinding.ItemRegularDropdownBinding

class DropdownAdapter(private val onItemClick: (UiText) -> Unit) : RecyclerView.Adapter<DropdownViewHolder>() {
    private val items = mutableListOf<UiText>()

    private fun onItemClicked(holder: DropdownViewHolder, v: View?) {
        // Clicks during removal or a pending layout report NO_POSITION and are dropped.
        holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.also { pos ->
            onItemClick.invoke(items[pos])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DropdownViewHolder {
        return DropdownViewHolder(
            ItemRegularDropdownBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        ).also { viewHolder ->
            viewHolder.binding.root.setOnClickListener { onItemClicked(viewHolder, it) }
        }
    }

    override fun onBindViewHolder(
        holder: DropdownViewHolder,
        position: Int,
    ) {
        holder.bindText(items[position])
    }

    fun setItems(items: List<UiText>) {
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
