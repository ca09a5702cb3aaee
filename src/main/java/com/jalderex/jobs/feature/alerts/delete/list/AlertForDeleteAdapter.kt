/*
 * Feeds alert rows to a RecyclerView, with diffing through ListAdapter. Each view holder gets the
 * same no-argument callback, which tells the owner that a selection changed without saying which
 * row. The owner must read isSelected from the items to see which alerts are chosen.
 */
package com.jalderex.jobs.feature.alerts.delete.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.jalderex.jobs.databinding.JobAlertForDeleteItemBinding

class AlertForDeleteAdapter(
    private val onJobAlertClicked: () -> Unit,
) : ListAdapter<AlertForDeleteItem, AlertForDeleteViewHolder>(AlertForDeleteDiffCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AlertForDeleteViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val jobAlertForDeleteItemBinding =
            JobAlertForDeleteItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return AlertForDeleteViewHolder(
            binding = jobAlertForDeleteItemBinding,
            onJobAlertClicked = onJobAlertClicked,
        )
    }

    override fun onBindViewHolder(
        holder: AlertForDeleteViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }
}
