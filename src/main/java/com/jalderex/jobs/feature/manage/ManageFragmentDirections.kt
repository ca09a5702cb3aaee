/*
 * Creates the NavDirections for actions leaving the manage screen. One action carries a fullscreen
 * flag in its argument bundle, and the rest are ActionOnlyNavDirections with no arguments. The
 * outer class cannot be instantiated, so callers go through the companion Actions.
 */
package com.jalderex.jobs.feature.manage

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

class ManageFragmentDirections private constructor() {

    data class ActionManageFragmentToSavedJobsFullScreenFragment(
        val fullscreen: Boolean
    ) : NavDirections {

        override val actionId: Int = R.id.action_manageFragment_to_savedJobsFullScreenFragment

        /**
         * A new Bundle is built on every read, so changes a caller makes to it do not carry over
         * to later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("fullscreen", this.fullscreen)
                return result
            }
    }

    companion object Actions {

        /**
         * Defaults to true, so toSavedJobsFullScreen() with no argument puts fullscreen = true in
         * the bundle.
         */
        fun toSavedJobsFullScreen(fullscreen: Boolean = true): NavDirections =
            ActionManageFragmentToSavedJobsFullScreenFragment(fullscreen)

        fun toEmptyJobAlerts(): NavDirections = ActionOnlyNavDirections(R.id.action_manageFragment_to_emptyJobAlerts)

        fun toProfileGroup(): NavDirections = ActionOnlyNavDirections(R.id.action_manageFragment_to_profileGroupFragment)

        fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_manageFragment_to_settingsFragment)

        fun toJobAlertsList(): NavDirections = ActionOnlyNavDirections(R.id.action_manageFragment_to_jobAlertsList)

        fun toAppliedJobsContainer(): NavDirections =
            ActionOnlyNavDirections(R.id.action_manageFragment_to_appliedJobsContainerFragment)
    }
}
