/*
 * Defines the navigation actions out of the submit-application screen. One action goes to the
 * cover-letter screen and carries where the user came from. The other goes to the CV visibility
 * info screen with no arguments. The class cannot be instantiated, so callers obtain NavDirections
 * only through the companion factories.
 */
package com.jalderex.jobs.feature.application.submit

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.coverletter.UserCameToCoverLetterFrom

import java.io.Serializable

class SubmitApplicationFragmentDirections private constructor() {
    data class ActionSubmitApplicationFragmentToCoverLetterScreen(
        val userCameToCoverLetterFrom: UserCameToCoverLetterFrom
    ) : NavDirections {
        /**
         * The NavController looks up the destination through this action id, so it must match an
         * action declared for the submit-application destination.
         */
        override val actionId: Int = R.id.action_submitApplicationFragment_to_coverLetterScreen

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type implementing both is stored
                // with putParcelable. Either way the key is "userCameToCoverLetterFrom", and the
                // receiving screen must read that same key. If the type is neither, reading
                // arguments throws.
                if (Parcelable::class.java.isAssignableFrom(UserCameToCoverLetterFrom::class.java)) {
                    result.putParcelable("userCameToCoverLetterFrom", this.userCameToCoverLetterFrom as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserCameToCoverLetterFrom::class.java)) {
                    result.putSerializable("userCameToCoverLetterFrom", this.userCameToCoverLetterFrom as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        UserCameToCoverLetterFrom::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A new Bundle is built on every read of arguments.
                return result
            }
    }

    companion object {
        fun actionSubmitApplicationFragmentToCoverLetterScreen(userCameToCoverLetterFrom: UserCameToCoverLetterFrom):
                NavDirections = ActionSubmitApplicationFragmentToCoverLetterScreen(userCameToCoverLetterFrom)

        fun actionSubmitApplicationFragmentToCvVisibilityInfoScreen(): NavDirections {
            // ActionOnlyNavDirections supplies only the action id and an empty argument Bundle.
            return ActionOnlyNavDirections(R.id.action_submitApplicationFragment_to_cvVisibilityInfoScreen)
        }
    }
}
