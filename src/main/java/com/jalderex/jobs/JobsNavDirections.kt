/*
 * Builds Android Navigation directions: each nested data class pairs a fixed navigation action id
 * with the typed values that destination needs, and packs those values into a Bundle when the
 * navigation library reads its arguments. Callers normally go through the factory functions in the
 * NavActions companion, which fill in defaults and return plain NavDirections. Values of project
 * types are written as Parcelable when their declared class implements it, otherwise as
 * Serializable, and the getter throws if neither applies. Actions that carry no values use
 * ActionOnlyNavDirections instead of a dedicated class.
 */
package com.jalderex.jobs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.profile.PostRegistrationProfileState
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import java.io.Serializable

/**
 * The nested classes implement NavDirections directly and do not extend this sealed class, so it
 * only groups them and hosts the companion factories.
 */
public sealed class JobsNavDirections {
  /**
   * Because actionId is declared in the body rather than the constructor, data-class equality,
   * hashCode and copy cover only authEvent.
   */
  public data class ActionGlobalDeleteAccountDestination(
    public val authEvent: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_deleteAccountDestination

    /**
     * The getter builds a fresh Bundle on every read, so changes made to a returned Bundle never
     * reach this object or later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("authEvent", this.authEvent)
        return result
      }
  }

  /**
   * Same shape as the delete-account action, differing only in the action id the Bundle travels
   * with.
   */
  public data class ActionGlobalForceSignOutDestination(
    public val authEvent: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_forceSignOutDestination

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("authEvent", this.authEvent)
        return result
      }
  }

  /**
   * Reached through jobDetails, which defaults showSimilarJobs to true and isRegistrationUsed to
   * false. For example, jobDetails(42L, src) yields a Bundle with jobId 42, source src,
   * showSimilarJobs true and isRegistrationUsed false.
   */
  public data class ActionGlobalJobDetails(
    public val jobId: Long,
    public val source: UserCameToJobFrom,
    public val showSimilarJobs: Boolean,
    public val isRegistrationUsed: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_jobDetails

    /**
     * Key names are plain strings, so anything reading this Bundle must use exactly "jobId",
     * "source", "showSimilarJobs" and "isRegistrationUsed".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("jobId", this.jobId)
        // The test is on the declared class UserCameToJobFrom, not on the runtime object, so one
        // branch serves every instance. Parcelable is checked first, so a type that implements
        // both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
          // Java enums implement Serializable, so an enum type lands in this branch.
          result.putSerializable("source", this.source as Serializable)
        } else {
          // Thrown from the arguments getter, so the failure appears only when navigation reads
          // the arguments, not when the action is built.
          throw UnsupportedOperationException(UserCameToJobFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Primitive values need no type test and are stored with their typed putters.
        result.putBoolean("showSimilarJobs", this.showSimilarJobs)
        result.putBoolean("isRegistrationUsed", this.isRegistrationUsed)
        return result
      }
  }

  /**
   * Carries one JobsListArguments value under the key "jobsListArguments", using the same
   * Parcelable-then-Serializable choice.
   */
  public data class ActionGlobalJobList(
    public val jobsListArguments: JobsListArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_jobList

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A cast that does not match the declared type's interface cannot happen here, because
        // each branch casts only to the interface it has just confirmed.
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

  /**
   * Writes two values, postRegistrationData first and then source, and each is checked on its own,
   * so either type alone can trigger the exception.
   */
  public data class ActionGlobalPostRegistrationForm(
    public val postRegistrationData: PostRegistrationData,
    public val source: UserCameToAuthFrom
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_postRegistrationForm

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // If PostRegistrationData fails both checks, the method throws before source is examined.
        if (Parcelable::class.java.isAssignableFrom(PostRegistrationData::class.java)) {
          result.putParcelable("postRegistrationData", this.postRegistrationData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PostRegistrationData::class.java)) {
          result.putSerializable("postRegistrationData", this.postRegistrationData as
              Serializable)
        } else {
          throw UnsupportedOperationException(PostRegistrationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same key "source" as the job-details actions, but holding a UserCameToAuthFrom rather
        // than a UserCameToJobFrom.
        if (Parcelable::class.java.isAssignableFrom(UserCameToAuthFrom::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserCameToAuthFrom::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(UserCameToAuthFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Packs a single PostRegistrationProfileState under the key "state".
   */
  public data class ActionGlobalPostRegistrationProfile(
    public val state: PostRegistrationProfileState
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_postRegistrationProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable takes precedence here as well, matching every other object-valued argument in
        // this file.
        if (Parcelable::class.java.isAssignableFrom(PostRegistrationProfileState::class.java)) {
          result.putParcelable("state", this.state as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PostRegistrationProfileState::class.java)) {
          result.putSerializable("state", this.state as Serializable)
        } else {
          throw UnsupportedOperationException(PostRegistrationProfileState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Holds the same two values as the post-registration form action, but its constructor and
   * factory take source first; the Bundle keys are the same either way.
   */
  public data class ActionGlobalRegistrationJourneyFragment(
    public val source: UserCameToAuthFrom,
    public val postRegistrationData: PostRegistrationData
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_registrationJourneyFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Order of writes does not affect the Bundle contents, since each value goes under its own
        // key.
        if (Parcelable::class.java.isAssignableFrom(UserCameToAuthFrom::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserCameToAuthFrom::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(UserCameToAuthFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Like the source check above, this runs against the declared type and throws if it
        // implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(PostRegistrationData::class.java)) {
          result.putParcelable("postRegistrationData", this.postRegistrationData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PostRegistrationData::class.java)) {
          result.putSerializable("postRegistrationData", this.postRegistrationData as
              Serializable)
        } else {
          throw UnsupportedOperationException(PostRegistrationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries only the UserCameToAuthFrom value, stored under "source".
   */
  public data class ActionGlobalToAuthDrawerFragment(
    public val source: UserCameToAuthFrom
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_authDrawerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserCameToAuthFrom::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserCameToAuthFrom::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(UserCameToAuthFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The factory toSavedJobsFullScreenFragment defaults fullscreen to true.
   */
  public data class ActionGlobalToSavedJobsFullScreenFragment(
    public val fullscreen: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_savedJobsFullScreenFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored as a primitive boolean, so no serialization check is needed.
        result.putBoolean("fullscreen", this.fullscreen)
        return result
      }
  }

  /**
   * Has the same fields and Bundle keys as ActionGlobalJobDetails but a different action id, and
   * its factory supplies no defaults.
   */
  public data class ActionSavedJobsFragmentToJobDetails(
    public val jobId: Long,
    public val source: UserCameToJobFrom,
    public val showSimilarJobs: Boolean,
    public val isRegistrationUsed: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_savedJobsFragment_to_jobDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Written in the same order and under the same keys as the global job-details action, so a
        // reader can treat both Bundles alike.
        result.putLong("jobId", this.jobId)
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
  }

  /**
   * Wraps a single SubmitApplicationParameter under the key "param".
   */
  public data class ActionSavedJobsFragmentToSubmitApplication(
    public val param: SubmitApplicationParameter
  ) : NavDirections {
    public override val actionId: Int = R.id.action_savedJobsFragment_to_submitApplication

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Throws UnsupportedOperationException from the getter if SubmitApplicationParameter
        // implements neither Parcelable nor Serializable.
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

  /**
   * Each factory returns the NavDirections interface, so callers do not depend on the concrete
   * action classes.
   */
  public companion object NavActions {
    /**
     * authEvent is optional; when omitted, the default string is still written into the Bundle
     * under "authEvent".
     */
    public fun deleteAccountDestination(authEvent: String = ""): NavDirections =
        ActionGlobalDeleteAccountDestination(authEvent)

    /**
     * Mirrors deleteAccountDestination, including the optional authEvent.
     */
    public fun forceSignOutDestination(authEvent: String = ""): NavDirections =
        ActionGlobalForceSignOutDestination(authEvent)

    /**
     * Only jobId and source are required; the two flags fall back to true and false respectively.
     */
    public fun jobDetails(
      jobId: Long,
      source: UserCameToJobFrom,
      showSimilarJobs: Boolean = true,
      isRegistrationUsed: Boolean = false
    ): NavDirections = ActionGlobalJobDetails(jobId, source, showSimilarJobs, isRegistrationUsed)

    /**
     * jobsListArguments has no default and must always be supplied.
     */
    public fun jobList(jobsListArguments: JobsListArguments): NavDirections =
        ActionGlobalJobList(jobsListArguments)

    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument Bundle.
     */
    public fun noLocationPermissionDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_noLocationPermissionDialog)

    /**
     * The parameter order here is data first and then source, which is the reverse of
     * registrationJourneyFragment.
     */
    public fun postRegistrationForm(postRegistrationData: PostRegistrationData,
        source: UserCameToAuthFrom): NavDirections =
        ActionGlobalPostRegistrationForm(postRegistrationData, source)

    public fun postRegistrationProfile(state: PostRegistrationProfileState): NavDirections =
        ActionGlobalPostRegistrationProfile(state)

    /**
     * Takes source first; swapping arguments with postRegistrationForm's order would not compile,
     * because the two parameters have different types.
     */
    public fun registrationJourneyFragment(source: UserCameToAuthFrom,
        postRegistrationData: PostRegistrationData): NavDirections =
        ActionGlobalRegistrationJourneyFragment(source, postRegistrationData)

    /**
     * This action and the other argument-free actions below differ only in the resource id they
     * wrap.
     */
    public fun toAppliedJobsContainerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_AppliedJobsContainerFragment)

    public fun toAuthDrawerFragment(source: UserCameToAuthFrom): NavDirections =
        ActionGlobalToAuthDrawerFragment(source)

    public fun toDesiredSalaryDrawer(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_desiredSalaryDrawer)

    public fun toJobAlertsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_jobAlertsFragment)

    public fun toManageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_manageFragment)

    public fun toNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_notificationsFragment)

    public fun toProfileGroupFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_profileGroupFragment)

    /**
     * Calling it with no argument requests the full-screen variant, since fullscreen defaults to
     * true.
     */
    public fun toSavedJobsFullScreenFragment(fullscreen: Boolean = true): NavDirections =
        ActionGlobalToSavedJobsFullScreenFragment(fullscreen)

    public fun toSendFeedbackFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_sendFeedbackFragment)

    public fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_settings)

    /**
     * Unlike jobDetails, every parameter is required, so callers must choose both flags
     * explicitly.
     */
    public fun savedJobsFragmentToJobDetails(
      jobId: Long,
      source: UserCameToJobFrom,
      showSimilarJobs: Boolean,
      isRegistrationUsed: Boolean
    ): NavDirections = ActionSavedJobsFragmentToJobDetails(jobId, source, showSimilarJobs,
        isRegistrationUsed)

    /**
     * Pairs with ActionSavedJobsFragmentToSubmitApplication; param has no default.
     */
    public fun savedJobsFragmentToSubmitApplication(param: SubmitApplicationParameter):
        NavDirections = ActionSavedJobsFragmentToSubmitApplication(param)
  }
}
