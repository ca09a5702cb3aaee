/*
 * Builds the navigation action from the landing screen to jobs search, carrying an authEvent
 * string as its only argument. Equality and hashing use that string alone, so two directions with
 * the same argument compare equal.
 */
package com.jalderex.jobs.feature.landing.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

abstract class LandingScreenFragmentDirections {
    companion object {
        fun actionToJobsSearch(authEvent: String = ""): NavDirections = ActionLandingScreenToJobsSearch(authEvent)
    }

    class ActionLandingScreenToJobsSearch(val authEvent: String) : NavDirections {
        override val actionId = R.id.action_landingScreenFragment_to_jobsSearchFragment
        /**
         * A fresh Bundle is built on every read under the key "authEvent", and the destination
         * must read the argument under that same key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("authEvent", this.authEvent)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionLandingScreenToJobsSearch) {
                return false
            }
            if (authEvent != other.authEvent) {
                return false
            }
            return true
        }

        /**
         * Hashes only authEvent, matching the fields equals compares.
         */
        override fun hashCode(): Int {
            return authEvent.hashCode()
        }

        override fun toString(): String {
            return "ActionLandingScreenFragmentToJobsSearchFragment(authEvent=$authEvent)"
        }
    }
}
