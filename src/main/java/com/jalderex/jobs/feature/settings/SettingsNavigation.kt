/*
 * Supplies the navigation directions the settings screen uses to reach its sub-screens. Each is a
 * fixed action built from a navigation graph action ID, with no arguments.
 */
package com.jalderex.jobs.feature.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

sealed class SettingsNavigation {

    /**
     * The companion is named actions, so callers can write SettingsNavigation.actionToLegal() or
     * SettingsNavigation.actions.actionToLegal().
     */
    companion object actions {
        fun actionToAccountSettings(): NavDirections {
            // ActionOnlyNavDirections carries only the action ID and an empty argument bundle, so
            // the target destination must not need arguments.
            return ActionOnlyNavDirections(
                R.id.action_settingsFragment_to_accountSettings,
            )
        }

        fun actionToNotifications(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_settingsFragment_to_notificationsFragment,
            )
        }

        fun actionToFeedback(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_settingsFragment_to_feedbackFragment,
            )
        }

        fun actionToAppearance(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_settingsFragment_to_appearanceFragment,
            )
        }

        fun actionToLegal(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_settingsFragment_to_legalFragment,
            )
        }
    }
}
