/*
 * Feeds a RecyclerView with a leading placeholder row followed by one row per country. Position 0
 * is view type 0, which DefaultItemViewHolder binds to the select-country text and the default
 * callback. Every later position is type 1, which CountryItemViewHolder binds to items[position -
 * 1] and the country callback. Both types inflate the same row layout.
 */
package com.jalderex.jobs.feature.profile.ui.countrylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.ItemRegularDropdownBinding
import com.jalderex.jobs.feature.profile.CountryItem

class CountryListAdapter(
    private val items: List<CountryItem>,
    private val onDefaultItemSelectedCallback: () -> Unit,
    private val onCountrySelectedCallback: (CountryItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With three countries this returns 4, and positions 1 to 3 map to items 0 to 2.
     */
    override fun getItemCount() = items.size + 1 // +1 for the "Select Country" item

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is DefaultItemViewHolder -> holder.bindDefault()
            // Subtracts one to skip the placeholder row, so position 1 reads items[0].
            holder is CountryItemViewHolder -> holder.bind(items[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_regular_dropdown_view, parent, false)
        // The view types come only from getItemViewType, and any other value throws
        // IllegalStateException through error.
        return when (viewType) {
            0 -> DefaultItemViewHolder(view, onDefaultItemSelectedCallback)
            1 -> CountryItemViewHolder(view, onCountrySelectedCallback)
            else -> error("unsupported view type: $viewType")
        }
    }

    class CountryItemViewHolder(
        view: View,
        private val onItemSelectedCallback: (CountryItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        private val binding by viewBinding(ItemRegularDropdownBinding::bind)

        fun bind(salaryItem: CountryItem) {
            binding.text.text = salaryItem.name
            // Replaced on every bind, so a recycled row reports the country it currently shows.
            binding.root.setOnClickListener { onItemSelectedCallback(salaryItem) }
        }
    }

    class DefaultItemViewHolder(
        view: View,
        private val onDefaultItemSelectedCallback: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        private val binding by viewBinding(ItemRegularDropdownBinding::bind)

        fun bindDefault() {
            binding.text.setText(R.string.selectCountry)
            binding.root.setOnClickListener { onDefaultItemSelectedCallback() }
        }
    }
}
