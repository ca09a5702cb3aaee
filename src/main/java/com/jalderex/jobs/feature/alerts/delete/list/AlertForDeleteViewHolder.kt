/*
 * Binds one alert row and toggles its selection. The click listener is set once in init, but it
 * acts on whatever item was last passed to bind. A tap flips the checkbox, copies the new state
 * into that item, and then calls the shared callback.
 */
package com.jalderex.jobs.feature.alerts.delete.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.jalderex.jobs.databinding.JobAlertForDeleteItemBinding

class AlertForDeleteViewHolder(
    private val binding: JobAlertForDeleteItemBinding,
    private val onJobAlertClicked: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first bind. A tap before then changes the checkbox but no item.
     */
    private var item: AlertForDeleteItem? = null

    private fun onItemClicked(
        checkBox: MaterialCheckBox,
        viewHolder: AlertForDeleteViewHolder,
        view: View?,
    ) {
        checkBox.isChecked = !checkBox.isChecked
        // Writes into the item object that the adapter holds, so the selection survives when this
        // view is recycled.
        viewHolder.item?.isSelected = checkBox.isChecked
        viewHolder.onJobAlertClicked()
    }

    init {
        binding.checkBox.also { checkBox ->
            binding.root.setOnClickListener {
                onItemClicked(checkBox, this, it)
            }
        }
    }

    fun bind(alertForDelete: AlertForDeleteItem) {
        item = alertForDelete
        // Holders are reused, so the checkbox must be reset from the item on every bind, or an old
        // row's tick would carry over.
        binding.checkBox.isChecked = alertForDelete.isSelected

        val context = binding.root.context
        val details = AlertDetailsFormatter.toDetails(alertForDelete.searchDetails, context)
        binding.titleTextView.text = AlertDetailsFormatter.buildStyledText(details, context)
    }
}
