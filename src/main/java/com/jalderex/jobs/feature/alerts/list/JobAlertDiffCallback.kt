package com.jalderex.jobs.feature.alerts.list

import androidx.recyclerview.widget.DiffUtil
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert

/**
 * Alerts are the same item when their stored search is; contents compare every field.
 */
internal object JobAlertDiffCallback : DiffUtil.ItemCallback<JobAlert>() {
    override fun areItemsTheSame(oldItem: JobAlert, newItem: JobAlert): Boolean =
        oldItem.searchDetails.id == newItem.searchDetails.id

    override fun areContentsTheSame(oldItem: JobAlert, newItem: JobAlert): Boolean =
        oldItem == newItem
}
