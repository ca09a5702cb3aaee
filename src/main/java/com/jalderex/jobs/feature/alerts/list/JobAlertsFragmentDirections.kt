/*
 * Builds the navigation actions that leave the job alerts list: one to the setup screen carrying a
 * SetupJobAlertState, and one without arguments to the empty-alerts screen. The setup action packs
 * its state into a new Bundle under the key "jobAlertState" each time arguments is read. It
 * compares equal by that state alone.
 */
package com.jalderex.jobs.feature.alerts.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertState
import java.io.Serializable

internal class JobAlertsFragmentDirections private constructor() {
    companion object {
        fun actionToSetupJobAlert(jobAlertState: SetupJobAlertState): NavDirections = SetupJobAlertAction(jobAlertState)

        fun actionToEmptyJobAlerts(): NavDirections = ActionOnlyNavDirections(R.id.action_jobAlerts_to_emptyJobAlerts)
    }

    class SetupJobAlertAction(val jobAlertState: SetupJobAlertState) : NavDirections {
            override val actionId = R.id.action_jobAlerts_to_setupJobAlert

            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // Parcelable is checked before Serializable. A state type that is neither
                    // makes reading arguments throw, so navigating with this action would fail at
                    // runtime.
                    if (Parcelable::class.java.isAssignableFrom(SetupJobAlertState::class.java)) {
                        result.putParcelable("jobAlertState", this.jobAlertState as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(SetupJobAlertState::class.java)) {
                        result.putSerializable("jobAlertState", this.jobAlertState as Serializable)
                    } else {
                        throw UnsupportedOperationException("${SetupJobAlertState::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }

                    return result
                }

            /**
             * Equality and hashCode depend only on jobAlertState, so two actions with equal states
             * are treated as the same navigation.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SetupJobAlertAction) return false
                if (jobAlertState != other.jobAlertState) return false

                return true
            }

            override fun hashCode(): Int {
                var result = jobAlertState.hashCode()
                return result
            }

            override fun toString(): String {
                return "ActionJobAlertsToSetupJobAlert(jobAlertState=$jobAlertState)"
            }
        }
}
