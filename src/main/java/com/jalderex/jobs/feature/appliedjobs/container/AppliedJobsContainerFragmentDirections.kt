/*
 * Builds the navigation action from the applied jobs container to the job details screen. The
 * action carries a job id, a similar-jobs flag, where the user came from, and a registration flag.
 * The companion factory creates the action, and the navigation library then reads actionId and
 * arguments. The arguments getter packs the four values into a new Bundle on every read. Equality
 * and hashing use all four values, so two actions with the same arguments compare equal.
 */
package com.jalderex.jobs.feature.appliedjobs.container

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import java.io.Serializable

abstract class AppliedJobsContainerFragmentDirections {
    class ActionAppliedJobsContainerFragmentToJobDetailsFragment(val jobId: Long, val showSimilarJobs: Boolean, val source: UserCameToJobFrom, val isRegistrationUsed: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_appliedJobsContainerFragment_to_jobDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("jobId", this.jobId)
                result.putBoolean("showSimilarJobs", this.showSimilarJobs)
                // The check is on the declared class, not the value, so UserCameToJobFrom's type
                // fixes which branch runs. Parcelable is tested first, so a type that implements
                // both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                } else {
                    // This is reached only if UserCameToJobFrom implements neither interface, and
                    // it fails when arguments is read, not when the action is built.
                    throw UnsupportedOperationException(UserCameToJobFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putBoolean("isRegistrationUsed", this.isRegistrationUsed)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ActionAppliedJobsContainerFragmentToJobDetailsFragment

            if (jobId != other.jobId) return false
            if (showSimilarJobs != other.showSimilarJobs) return false
            if (source != other.source) return false
            if (isRegistrationUsed != other.isRegistrationUsed) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash combines the same four fields as equals, each step multiplying by 31, so
            // equal actions hash alike.
            var result = jobId.hashCode()
            result = 31 * result + showSimilarJobs.hashCode()
            result = 31 * result + source.hashCode()
            result = 31 * result + isRegistrationUsed.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionAppliedJobsContainerFragmentToJobDetailsFragment(jobId=$jobId, showSimilarJobs=$showSimilarJobs, source=$source, isRegistrationUsed=$isRegistrationUsed)"
        }
    }

    companion object {
        /**
         * isRegistrationUsed defaults to false, so callers that don't use registration can leave
         * it out.
         */
        fun actionToJobDetails(
            jobId: Long,
            showSimilarJobs: Boolean,
            source: UserCameToJobFrom,
            isRegistrationUsed: Boolean = false,
        ): NavDirections = ActionAppliedJobsContainerFragmentToJobDetailsFragment(jobId, showSimilarJobs, source, isRegistrationUsed)
    }
}
