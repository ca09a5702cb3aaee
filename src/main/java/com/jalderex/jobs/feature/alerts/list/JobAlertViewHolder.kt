/*
 * Binds one job alert to a list row. The title comes from the job title and location, and the bell
 * icon is filled when the email or push channel has any frequency other than NEVER. A sentence
 * names the enabled channels, and the search filters are shown as chips. A row click reports the
 * adapter position to the callback given at construction.
 */
package com.jalderex.jobs.feature.alerts.list

import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.JobAlertItemBinding
import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.alerts.setup.ui.JobAlertKeyWords
import com.jalderex.jobs.feature.filters.domain.converters.toChipList
import java.util.Locale

internal class JobAlertViewHolder(
    val binding: JobAlertItemBinding,
    val onItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: JobAlert) {

        binding.titleTextView.text = JobAlertKeyWords(item.searchDetails.jobTitle, item.searchDetails.jobLocation.locationTitle).describe(itemView.resources)

        // If the alert holds several settings for the same channel, the last one wins; channels
        // other than email and push are ignored.
        var emailNotification = false
        var pushNotifications = false

        item.alerts.forEach { setting ->
            when (setting.channel) {
                AlertChannel.EMAIL -> emailNotification = isNotificationEnabled(setting.frequency)
                AlertChannel.PUSH -> pushNotifications = isNotificationEnabled(setting.frequency)
                else -> {}
            }
        }

        with(binding) {

            statusIcon.setImageResource(
                if (emailNotification || pushNotifications)
                    R.drawable.ic_bell_filled
                else R.drawable.ic_bell
            )

            statusDescriptionTextView.text = buildNotificationSummary(pushNotifications, emailNotification)

            filtersFlow.setChips(toChipList(item.searchDetails.filters))
        }
    }

    /**
     * Lists push before email and joins them with the localized "and" string, so both enabled
     * gives "<push> and <email>". With neither enabled it falls back to the "none" string. The
     * result is lowercased and its first letter capitalized in the default locale.
     */
    private fun buildNotificationSummary(pushNotifications: Boolean, emailNotification: Boolean): String {
        val notifications = mutableListOf<String>()
        if (pushNotifications) {
            notifications.add(itemView.context.getString(R.string.jobAlertsPushNotifications))
        }
        if (emailNotification) {
            notifications.add(itemView.context.getString(R.string.jobAlertsEmailNotifications))
        }
        return (notifications
            .joinToString(separator = " ${itemView.context.getString(R.string.and)} ")
            .takeIf { it.isNotEmpty() }
            ?: itemView.context.getString(R.string.none))
            .lowercase(Locale.getDefault())
            .capitalize(Locale.getDefault())
    }

    private fun isNotificationEnabled(frequencyType: AlertFrequency) = frequencyType != AlertFrequency.NEVER

    init {
        // adapterPosition may be NO_POSITION while the row is being removed or rebound; the
        // adapter's callback filters that case out.
        itemView.setOnClickListener {
            onItemClick(adapterPosition)
        }
    }
}
