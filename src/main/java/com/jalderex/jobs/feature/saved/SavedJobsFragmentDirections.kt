package com.jalderex.jobs.feature.saved

import androidx.navigation.NavDirections
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter

/**
 * Not meant to be created; only the companion functions are used.
 */
class SavedJobsFragmentDirections private constructor() {
  companion object {
    /**
     * Delegates to the shared JobsNavDirections. By default it adds to the back stack and keeps
     * the current destination.
     */
    fun toJobDetails(
      jobId: Long,
      source: UserCameToJobFrom,
      addToBackStack: Boolean = true,
      replaceCurrent: Boolean = false
    ): NavDirections = JobsNavDirections.openJobDetails(jobId, source, addToBackStack, replaceCurrent)

    fun toSubmitApplication(param: SubmitApplicationParameter): NavDirections = JobsNavDirections.submitApplication(param)
  }
}
