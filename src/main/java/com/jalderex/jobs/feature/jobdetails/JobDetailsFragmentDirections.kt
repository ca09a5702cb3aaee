/*
 * Builds NavDirections for four actions of the job details fragment. Each action is a private data
 * class that pairs an R.id action with a Bundle built from its fields. Callers get instances only
 * through the companion factories, which return the NavDirections interface. The self action
 * writes the same keys that JobDetailsFragmentArgs.fromBundle reads, so jobId, source and both
 * flags round-trip through it.
 */
package com.jalderex.jobs.feature.jobdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.profile.PostRegistrationProfileState
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter
import java.io.Serializable

abstract class JobDetailsFragmentDirections private constructor() {
    /**
     * As a data class it gives value equality: two self directions with the same job, source and
     * flags are equal. Its defaults match those in JobDetailsFragmentArgs.
     */
    private data class ActionJobDetailsFragmentSelf(
        val jobId: Long,
        val source: UserCameToJobFrom,
        val showSimilarJobs: Boolean = true,
        val isRegistrationUsed: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_jobDetailsFragment_self

        /**
         * A custom getter with no backing field, so every read of arguments builds a new Bundle
         * and edits to one returned Bundle never reach later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("jobId", this.jobId)
            // Parcelable is checked before Serializable, so a type implementing both is stored
            // with putParcelable. fromBundle reads either form back through bundle.get.
            if (Parcelable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                result.putParcelable("source", this.source as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                result.putSerializable("source", this.source as Serializable)
            } else {
                throw UnsupportedOperationException(UserCameToJobFrom::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Both flags are always written, even at their default values, so the reader never has
            // to use its own fallbacks for them.
            result.putBoolean("showSimilarJobs", this.showSimilarJobs)
            result.putBoolean("isRegistrationUsed", this.isRegistrationUsed)
            return result
        }
    }

    private data class ActionJobDetailsFragmentToSubmitApplicationFragment(
        val param: SubmitApplicationParameter
    ) : NavDirections {
        override val actionId: Int = R.id.action_jobDetailsFragment_to_submitApplicationFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The branch depends only on the declared type SubmitApplicationParameter, so the same
            // branch runs on every call. Only a type with neither interface throws, and it throws
            // each time arguments is read.
            if (Parcelable::class.java.isAssignableFrom(SubmitApplicationParameter::class.java)) {
                result.putParcelable("param", this.param as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubmitApplicationParameter::class.java)) {
                result.putSerializable("param", this.param as Serializable)
            } else {
                throw UnsupportedOperationException(SubmitApplicationParameter::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionJobDetailsFragmentToProfilePopupFragment(
        val state: PostRegistrationProfileState
    ) : NavDirections {
        override val actionId: Int = R.id.action_jobDetailsFragment_to_profilePopupFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PostRegistrationProfileState::class.java)) {
                result.putParcelable("state", this.state as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PostRegistrationProfileState::class.java)) {
                result.putSerializable("state", this.state as Serializable)
            } else {
                // The throw happens when arguments is read, not when the direction is created by
                // its factory.
                throw
                        UnsupportedOperationException(PostRegistrationProfileState::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Unlike the self action's flags, showSaveButton has no default, so every caller must pass it.
     */
    private data class ActionJobDetailsFragmentToCancelApplicationFragment(
        val resultOnConfirm: LeaveJobDetailsReason,
        val showSaveButton: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_jobDetailsFragment_to_cancelApplicationFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(LeaveJobDetailsReason::class.java)) {
                result.putParcelable("resultOnConfirm", this.resultOnConfirm as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LeaveJobDetailsReason::class.java)) {
                result.putSerializable("resultOnConfirm", this.resultOnConfirm as Serializable)
            } else {
                throw UnsupportedOperationException(LeaveJobDetailsReason::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Written after resultOnConfirm, so a type failure throws before this flag is stored.
            result.putBoolean("showSaveButton", this.showSaveButton)
            return result
        }
    }

    companion object {
        /**
         * The factory defaults mirror the data class, so callers may pass only jobId and source.
         */
        fun actionJobDetailsFragmentSelf(
            jobId: Long,
            source: UserCameToJobFrom,
            showSimilarJobs: Boolean = true,
            isRegistrationUsed: Boolean = false
        ): NavDirections = ActionJobDetailsFragmentSelf(jobId, source,
                showSimilarJobs, isRegistrationUsed)

        fun actionJobDetailsFragmentToSubmitApplicationFragment(param: SubmitApplicationParameter):
                NavDirections = ActionJobDetailsFragmentToSubmitApplicationFragment(param)

        fun actionJobDetailsFragmentToProfilePopupFragment(state: PostRegistrationProfileState):
                NavDirections = ActionJobDetailsFragmentToProfilePopupFragment(state)

        fun actionJobDetailsFragmentToCancelApplicationFragment(resultOnConfirm: LeaveJobDetailsReason,
                showSaveButton: Boolean): NavDirections =
                ActionJobDetailsFragmentToCancelApplicationFragment(resultOnConfirm, showSaveButton)
    }
}
