/*
 * Supplies navigation actions from the notifications screen to either the job alerts screen or the
 * empty job alerts screen. The private constructor leaves only the companion functions usable.
 */
package com.jalderex.jobs.feature.settings.notifications

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

class NotificationsFragmentDirections private constructor() {
  companion object {
    public fun actionToJobAlerts(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationsFragment_to_jobAlerts)

    public fun actionToEmptyJobAlerts(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationsFragment_to_emptyJobAlerts)
  }
}
