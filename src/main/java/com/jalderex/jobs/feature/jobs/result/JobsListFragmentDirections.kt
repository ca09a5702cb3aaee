/*
 * Builds the NavDirections for each navigation action that leaves the jobs-list screen. The
 * companion's factory functions are the entry points: the two actions with no arguments use
 * ActionOnlyNavDirections with just an action id, and the others return a data class holding the
 * typed values. Each data class pairs a fixed R.id action id with an arguments getter that fills a
 * Bundle, putting each value under a key equal to its property name. Non-primitive values are
 * stored as Parcelable if their class implements it, otherwise as Serializable, and any other type
 * throws UnsupportedOperationException when the arguments are read.
 */
package com.jalderex.jobs.feature.jobs.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertState
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter
import com.jalderex.jobs.feature.inlinesearch.InlineSearchParameters
import java.io.Serializable

/**
 * The private constructor on an abstract class means the type is never instantiated and is used
 * only through its companion and nested classes.
 */
abstract class JobsListFragmentDirections private constructor() {

    companion object {
        fun inlineSearchAction(search: InlineSearchParameters): NavDirections =
            ActionJobsListFragmentToInlineSearch(search)

        /**
         * Needs no arguments, so ActionOnlyNavDirections supplies just the action id and an empty
         * Bundle.
         */
        fun deleteJobAlertsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_jobsListFragment_to_deleteJobAlerts)

        /**
         * showSimilarJobs defaults to true and isRegistrationUsed to false, so
         * jobDetailsAction(42L, source) yields a direction with jobId 42, showSimilarJobs true and
         * isRegistrationUsed false.
         */
        fun jobDetailsAction(
            jobId: Long,
            source: UserCameToJobFrom,
            showSimilarJobs: Boolean = true,
            isRegistrationUsed: Boolean = false,
        ): NavDirections = ActionJobsListFragmentToJobDetailsFragment(
            jobId, source, showSimilarJobs, isRegistrationUsed
        )

        fun jobAlertAction(jobAlertState: SetupJobAlertState): NavDirections =
            ActionJobsListFragmentToJobAlert(jobAlertState)

        fun desiredSalaryDrawerAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_jobsListFragment_to_desiredSalaryDrawer)

        fun submitApplicationAction(param: SubmitApplicationParameter): NavDirections =
            ActionJobsListFragmentToSubmitApplicationFragment(param)
    }

    data class ActionJobsListFragmentToInlineSearch(
        val search: InlineSearchParameters
    ) : NavDirections {
        /**
         * Declared in the body rather than the constructor, so equality of two directions depends
         * only on the search value.
         */
        override val actionId: Int = R.id.action_jobsListFragment_to_inlineSearch

        override val arguments: Bundle
            get() {
                // A new Bundle is created on each access, so changes to a returned Bundle do not
                // affect later reads.
                val result = Bundle()

                // The check is on the declared class, not the runtime object, so the same branch
                // is taken on every call; Parcelable wins if a type implements both.
                if (Parcelable::class.java.isAssignableFrom(InlineSearchParameters::class.java)) {
                    result.putParcelable("search", search as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InlineSearchParameters::class.java)) {
                    result.putSerializable("search", search as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        InlineSearchParameters::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }
    }

    data class ActionJobsListFragmentToJobDetailsFragment(
        val jobId: Long,
        val source: UserCameToJobFrom,
        val showSimilarJobs: Boolean,
        val isRegistrationUsed: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_jobsListFragment_to_jobDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // jobId is a primitive and goes straight in as a Long; only source needs the
                // Parcelable/Serializable dispatch.
                result.putLong("jobId", this.jobId)
                if (Parcelable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${UserCameToJobFrom::class.java.name} must implement Parcelable " +
                                "or Serializable or must be an Enum."
                    )
                }
                // Both flags are written unconditionally, including their default values, so the
                // destination finds explicit booleans under these keys.
                result.putBoolean("showSimilarJobs", this.showSimilarJobs)
                result.putBoolean("isRegistrationUsed", this.isRegistrationUsed)
                return result
            }
    }

    data class ActionJobsListFragmentToJobAlert(
        val jobAlertState: SetupJobAlertState
    ) : NavDirections {
        override val actionId: Int = R.id.action_jobsListFragment_to_jobAlert

        override val arguments: Bundle
            get() {
                val result = Bundle()

                if (Parcelable::class.java.isAssignableFrom(SetupJobAlertState::class.java)) {
                    // Stored under "jobAlertState", the key the receiving screen has to read back.
                    result.putParcelable("jobAlertState", this.jobAlertState as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SetupJobAlertState::class.java)) {
                    result.putSerializable("jobAlertState", this.jobAlertState as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        SetupJobAlertState::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }
    }

    data class ActionJobsListFragmentToSubmitApplicationFragment(
        val param: SubmitApplicationParameter
    ) : NavDirections {
        override val actionId: Int = R.id.action_jobsListFragment_to_submitApplicationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()

                if (Parcelable::class.java.isAssignableFrom(SubmitApplicationParameter::class.java)) {
                    result.putParcelable("param", param as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SubmitApplicationParameter::class.java)) {
                    result.putSerializable("param", param as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        SubmitApplicationParameter::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }
    }
}
