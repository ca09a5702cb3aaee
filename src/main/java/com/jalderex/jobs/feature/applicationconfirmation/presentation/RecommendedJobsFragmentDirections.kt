/*
 * Produces the NavDirections that navigate from the recommended jobs list to job details. The
 * companion factory wraps its arguments in a private data class. That class's actionId names the
 * navigation action, and its arguments getter packs the values into a new Bundle on every read.
 */
package com.jalderex.jobs.feature.applicationconfirmation.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it is used only through its
 * companion.
 */
abstract class RecommendedJobsFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal arguments compare equal.
     */
    private data class ActionJobRecommendedListToJobDetailsFragment(
        val jobId: Long,
        val source: UserCameToJobFrom,
        val showSimilarJobs: Boolean,
        val isRegistrationUsed: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_jobRecommendedList_to_jobDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("jobId", this.jobId)
                // source is stored as Parcelable if the type implements it, otherwise as
                // Serializable. Neither makes reading arguments throw.
                if (Parcelable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                } else {
                    throw UnsupportedOperationException(UserCameToJobFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("showSimilarJobs", this.showSimilarJobs)
                result.putBoolean("isRegistrationUsed", this.isRegistrationUsed)
                return result
            }
    }

    companion object {

        /**
         * showSimilarJobs defaults to true and isRegistrationUsed to false, so callers pass only
         * jobId and source in the common case.
         */
        fun actionJobRecommendedListToJobDetailsFragment(
            jobId: Long,
            source: UserCameToJobFrom,
            showSimilarJobs: Boolean = true,
            isRegistrationUsed: Boolean = false,
        ): NavDirections {
            return ActionJobRecommendedListToJobDetailsFragment(jobId, source, showSimilarJobs, isRegistrationUsed)
        }
    }
}
