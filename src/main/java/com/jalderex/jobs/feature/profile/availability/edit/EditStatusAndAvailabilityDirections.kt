/*
 * Supplies the navigation action from the status-and-availability editor to the discard modal; the
 * private constructor leaves only the companion factory.
 */
package com.jalderex.jobs.feature.profile.availability.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

class EditStatusAndAvailabilityDirections private constructor() {
    companion object {
        fun toDiscardModal(): NavDirections =
            ActionOnlyNavDirections(R.id.action_editStatusAndAvailability_to_discardModal)
    }
}
