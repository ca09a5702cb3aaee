/*
 * Builds navigation actions leaving the saved-jobs screen by forwarding every call to the matching
 * JobsNavDirections factory.
 */
package com.jalderex.jobs.feature.saved

import androidx.navigation.NavDirections
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter

/**
 * The private constructor leaves the companion's factories as the only entry point, and the class
 * itself is never instantiated.
 */
class SavedJobsFragmentDirections private constructor() {
  companion object {
    /**
     * Delegates to the shared JobsNavDirections. By default similar jobs are shown and no
     * registration is used.
     */
    fun toJobDetails(
      jobId: Long,
      source: UserCameToJobFrom,
      showSimilarJobs: Boolean = true,
      isRegistrationUsed: Boolean = false
    ): NavDirections = JobsNavDirections.savedJobsFragmentToJobDetails(jobId, source, showSimilarJobs, isRegistrationUsed)

    /**
     * Passes the submit-application parameter through unchanged.
     */
    fun toSubmitApplication(param: SubmitApplicationParameter): NavDirections = JobsNavDirections.savedJobsFragmentToSubmitApplication(param)
  }
}
