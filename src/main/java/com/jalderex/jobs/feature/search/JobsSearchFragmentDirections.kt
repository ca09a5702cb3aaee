/*
 * Builds the NavDirections for each action leaving the job search screen. Five factories only wrap
 * an action id. The other two return data classes that carry one object and pack it into a fresh
 * Bundle each time the navigation controller reads arguments. They use the keys "search" and
 * "jobsListArguments", so receiving screens must read those same keys.
 */
package com.jalderex.jobs.feature.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.inlinesearch.InlineSearchParameters
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import java.io.Serializable

abstract class JobsSearchFragmentDirections() {
    companion object {
        /**
         * Each factory only picks a navigation action id, and the caller hands the result to the
         * NavController.
         */
        fun toAboutYourselfBottomSheetFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_jobsSearchFragment_to_aboutYourselfBottomSheetFragment)

        fun toDailyRecommendations(): NavDirections = ActionOnlyNavDirections(R.id.action_jobsSearchFragment_to_dailyRecommendations)

        fun toDesiredSalaryDrawer(): NavDirections = ActionOnlyNavDirections(R.id.action_jobsSearchFragment_to_desiredSalaryDrawer)

        /**
         * A data class is returned, so two directions built from equal parameters compare equal.
         */
        fun toInlineSearch(search: InlineSearchParameters): NavDirections = JobsSearchFragmentDirections.ActionJobsSearchFragmentToInlineSearch(search)

        fun toJobSearchResult(jobsListArguments: JobsListArguments): NavDirections = JobsSearchFragmentDirections.ActionJobsSearchFragmentToJobSearchResultFragment(jobsListArguments)

        fun toLandingScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_jobsSearchFragment_to_landingScreenFragment)

        fun toUpdateCvDrawer(): NavDirections = ActionOnlyNavDirections(R.id.action_jobsSearchFragment_to_updateCvDrawer)
    }


    /**
     * Its arguments property builds a new Bundle on each read rather than caching one.
     */
    data class ActionJobsSearchFragmentToInlineSearch(val search: InlineSearchParameters) :
        NavDirections {
        override val actionId: Int = R.id.action_jobsSearchFragment_to_inlineSearch

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type that implements both is
                // written with putParcelable. Both checks look at the declared class, so the same
                // branch is taken on every call.
                if (Parcelable::class.java.isAssignableFrom(InlineSearchParameters::class.java)) {
                    result.putParcelable("search", this.search as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InlineSearchParameters::class.java)) {
                    result.putSerializable("search", this.search as Serializable)
                } else {
                    // This only surfaces when arguments is read during navigation, not when the
                    // direction is created.
                    throw UnsupportedOperationException(InlineSearchParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same packing as the inline search action, under the key "jobsListArguments" with this
     * action's id.
     */
    data class ActionJobsSearchFragmentToJobSearchResultFragment(val jobsListArguments: JobsListArguments) :
        NavDirections {
        override val actionId: Int = R.id.action_jobsSearchFragment_to_jobSearchResultFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // As above, Parcelable wins over Serializable for a type implementing both.
                if (Parcelable::class.java.isAssignableFrom(JobsListArguments::class.java)) {
                    result.putParcelable("jobsListArguments", this.jobsListArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(JobsListArguments::class.java)) {
                    result.putSerializable(
                        "jobsListArguments",
                        this.jobsListArguments as Serializable
                    )
                } else {
                    // Like the inline search case, this is thrown on reading arguments, not on
                    // construction.
                    throw UnsupportedOperationException(JobsListArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
