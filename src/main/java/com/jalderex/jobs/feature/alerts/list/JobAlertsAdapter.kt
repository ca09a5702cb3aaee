/*
 * Shows job alerts in a RecyclerView, diffing successive lists with JobAlertDiffCallback. It turns
 * the position reported by a clicked row back into its JobAlert before calling the click callback.
 */
package com.jalderex.jobs.feature.alerts.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.databinding.JobAlertItemBinding
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert

internal class JobAlertsAdapter(
    private val onItemClick: (JobAlert) -> Unit,
) : ListAdapter<JobAlert, JobAlertViewHolder>(JobAlertDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobAlertViewHolder =
        JobAlertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            JobAlertViewHolder(it) { position ->
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(getItem(position))
                }
            }
        }

    override fun onBindViewHolder(holder: JobAlertViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
