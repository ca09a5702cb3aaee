/*
 * Builds the navigation actions that leave the empty job alerts screen, in the same shape as Safe
 * Args directions. The companion factories are the entry points. toJobAlerts carries no arguments,
 * while toJobsSearch and toSetupJobAlert wrap their single argument in a NavDirections class. That
 * class packs the argument into a fresh Bundle each time arguments is read. Both classes compare
 * and hash only by that argument, so two directions with equal arguments are equal.
 */
package com.jalderex.jobs.feature.alerts.empty

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertState
import java.io.Serializable

class EmptyJobAlertsNavDirections private constructor() {
    /**
     * authEvent is stored in the Bundle under the key "authEvent". The fragment's GoToSearch path
     * relies on the factory's default value rather than passing one.
     */
    class ActionToJobsSearch(val authEvent: String) : NavDirections {
        override val actionId: Int
            get() = R.id.action_emptyJobAlerts_to_jobsSearch

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("authEvent", authEvent)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionToJobsSearch) return false

            if (authEvent != other.authEvent) return false

            return true
        }

        override fun hashCode(): Int {
            var result = authEvent.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionEmptyJobAlertsToJobsSearch(authEvent=$authEvent)"
        }
    }

    class ActionToSetupJobAlert(val jobAlertState: SetupJobAlertState) : NavDirections {
        override val actionId: Int
            get() = R.id.action_emptyJobAlerts_to_setupJobAlert

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch is chosen from the declared class SetupJobAlertState, not from the
                // runtime object, so every instance takes the same path. Parcelable is checked
                // first, so a type implementing both interfaces is stored as Parcelable. A type
                // implementing neither makes every read of arguments throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SetupJobAlertState::class.java)) {
                    result.putParcelable("jobAlertState", this.jobAlertState as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SetupJobAlertState::class.java)
                ) {
                    result.putSerializable("jobAlertState", this.jobAlertState as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        SetupJobAlertState::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionToSetupJobAlert) return false

            if (jobAlertState != other.jobAlertState) return false

            return true
        }

        override fun hashCode(): Int {
            var result = jobAlertState.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionEmptyJobAlertsToSetupJobAlert(jobAlertState=$jobAlertState)"
        }
    }

    companion object {
        fun toJobAlerts(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_emptyJobAlerts_to_jobAlerts)
        }

        /**
         * The default lets callers with no auth event, such as the fragment, build the action
         * without an argument.
         */
        fun toJobsSearch(authEvent: String = ""): NavDirections {
            return ActionToJobsSearch(authEvent)
        }

        fun toSetupJobAlert(jobAlertState: SetupJobAlertState): NavDirections {
            return ActionToSetupJobAlert(jobAlertState)
        }
    }
}
