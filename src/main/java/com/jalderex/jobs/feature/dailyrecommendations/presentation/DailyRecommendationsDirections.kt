/*
 * Builds the navigation actions that leave the daily recommendations screen, one to inline search
 * and one to job details. The companion functions are the entry points. Each returns a data class
 * that pairs a fixed action id with its arguments. Reading `arguments` builds a new Bundle on
 * every access. The Parcelable-or-Serializable checks look at the declared argument class rather
 * than the value, so the same branch runs for every instance.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.inlinesearch.InlineSearchParameters
import java.io.Serializable

/**
 * The private constructor and abstract modifier mean no instance can exist; the class only groups
 * the companion and the two action types.
 */
abstract class DailyRecommendationsDirections private constructor() {
    public companion object {
        public fun actionToInlineSearch(search: InlineSearchParameters): NavDirections =
            ActionDailyRecommendationsToInlineSearch(search)

        /**
         * Thanks to the defaults, a caller that passes only jobId and source gets showSimilarJobs
         * true and isRegistrationUsed false.
         */
        public fun actionToJobDetails(
            jobId: Long,
            source: UserCameToJobFrom,
            showSimilarJobs: Boolean = true,
            isRegistrationUsed: Boolean = false
        ): NavDirections = ActionDailyRecommendationsToJobDetails(jobId, source, showSimilarJobs,
                isRegistrationUsed)
    }

    public data class ActionDailyRecommendationsToInlineSearch(
        public val search: InlineSearchParameters
    ) : NavDirections {
        override public val actionId: Int = R.id.action_dailyRecommendations_to_inlineSearch

        override public val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a class implementing both interfaces is stored
                // with putParcelable. An enum type would reach the Serializable branch, since
                // every enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(InlineSearchParameters::class.java)) {
                    result.putParcelable("search", this.search as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InlineSearchParameters::class.java)) {
                    result.putSerializable("search", this.search as Serializable)
                } else {
                    throw UnsupportedOperationException(InlineSearchParameters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override public fun toString(): String =
            "ActionDailyRecommendationsToInlineSearch(search=$search)"
    }

    public data class ActionDailyRecommendationsToJobDetails(
        public val jobId: Long,
        public val source: UserCameToJobFrom,
        public val showSimilarJobs: Boolean,
        public val isRegistrationUsed: Boolean
    ) : NavDirections {
        override public val actionId: Int = R.id.action_dailyRecommendations_to_jobDetails

        /**
         * The key strings match the property names. jobId and the two flags go in through typed
         * putters, so whoever reads the Bundle must use getLong and getBoolean for them.
         */
        override public val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("jobId", this.jobId)
                // This is the same check as for the search argument and depends only on the
                // declared type, so it takes the same branch for every source value.
                if (Parcelable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                } else {
                    throw UnsupportedOperationException(UserCameToJobFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("showSimilarJobs", this.showSimilarJobs)
                result.putBoolean("isRegistrationUsed", this.isRegistrationUsed)
                return result
            }

        override public fun toString(): String =
            "ActionDailyRecommendationsToJobDetails(jobId=$jobId, source=$source, showSimilarJobs=$showSimilarJobs, isRegistrationUsed=$isRegistrationUsed)"
    }
}
