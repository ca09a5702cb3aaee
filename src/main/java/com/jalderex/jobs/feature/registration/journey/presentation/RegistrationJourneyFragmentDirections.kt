/*
 * Offers the navigation actions that leave the registration journey. One goes to the cover letter
 * screen and carries the user's origin, and two take no arguments and go to the CV visibility info
 * screen and the discard modal. The private constructor prevents instances, so callers use the
 * companion functions, which return NavDirections for a NavController.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.coverletter.UserCameToCoverLetterFrom
import java.io.Serializable

public class RegistrationJourneyFragmentDirections private constructor() {
  private data class ActionRegistrationJourneyToCoverLetter(
    public val userCameToCoverLetterFrom: UserCameToCoverLetterFrom
  ) : NavDirections {
    public override val actionId: Int = R.id.action_registrationJourney_to_coverLetter

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserCameToCoverLetterFrom::class.java)) {
          result.putParcelable("userCameToCoverLetterFrom", this.userCameToCoverLetterFrom as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserCameToCoverLetterFrom::class.java)) {
          result.putSerializable("userCameToCoverLetterFrom", this.userCameToCoverLetterFrom as
              Serializable)
        } else {
          throw UnsupportedOperationException(UserCameToCoverLetterFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionRegistrationJourneyToCoverLetter(userCameToCoverLetterFrom:
        UserCameToCoverLetterFrom): NavDirections = ActionRegistrationJourneyToCoverLetter(userCameToCoverLetterFrom)

    /**
     * These carry only an action id, so their argument bundle is empty.
     */
    public fun actionRegistrationJourneyToCvVisibilityInfoScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registrationJourney_to_cvVisibilityInfoScreen)

    public fun actionRegistrationJourneyToDiscardModal(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registrationJourney_to_discardModal)
  }
}
