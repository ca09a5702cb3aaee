/*
 * Builds the navigation action from inline search to the job search result screen, packing
 * JobsListArguments into a Bundle under the key "jobsListArguments". Callers use the companion
 * factory, which returns the private data class typed only as NavDirections.
 */
package com.jalderex.jobs.feature.inlinesearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import java.io.Serializable

class InlineSearchFragmentDirections private constructor() {
  private data class ActionInlineSearchToJobSearchResultFragment(
    public val jobsListArguments: JobsListArguments
  ) : NavDirections {
    override public val actionId: Int = R.id.action_inlineSearch_to_jobSearchResultFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // The checks look at the declared class rather than the instance, so every call takes the
        // same branch; Parcelable is tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(JobsListArguments::class.java)) {
          result.putParcelable("jobsListArguments", this.jobsListArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(JobsListArguments::class.java)) {
          result.putSerializable("jobsListArguments", this.jobsListArguments as Serializable)
        } else {
          throw UnsupportedOperationException(JobsListArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * This is the only way to create the action, since the data class is private.
     */
    public fun actionInlineSearchToJobSearchResult(jobsListArguments: JobsListArguments):
        NavDirections = ActionInlineSearchToJobSearchResultFragment(jobsListArguments)
  }
}
