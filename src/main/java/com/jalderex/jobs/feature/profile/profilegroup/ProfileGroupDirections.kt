/*
 * Builds the navigation directions used to leave the profile group screen. Argument-free
 * destinations come from companion factories wrapping ActionOnlyNavDirections, while the work
 * experience and education edit screens use data classes that pack their edit state into the
 * arguments Bundle. The sealed outer class only groups them: the nested classes implement
 * NavDirections and do not extend it.
 */
package com.jalderex.jobs.feature.profile.profilegroup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationState
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceState
import java.io.Serializable

sealed class ProfileGroupDirections {

    /**
     * Reading arguments builds a new Bundle each time; the key "editEducationState" must match the
     * argument name the destination reads, and a state type that is neither Parcelable nor
     * Serializable throws only when arguments is read, not at construction.
     */
    data class ActionProfileGroupFragmentToAddEducationFragment(
        val editEducationState: EditEducationState
    ) : NavDirections {
        /**
         * Action id from the navigation graph resources; NavController resolves the destination
         * from it.
         */
        override val actionId: Int = R.id.action_profileGroupFragment_to_addEducationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // Parcelable; enums implement Serializable and take the second branch.
                if (Parcelable::class.java.isAssignableFrom(EditEducationState::class.java)) {
                    result.putParcelable("editEducationState", this.editEducationState as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EditEducationState::class.java)) {
                    result.putSerializable("editEducationState", this.editEducationState as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        EditEducationState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    data class ActionProfileGroupFragmentToEditWorkExperienceFragment(
        val editWorkExperienceState: EditWorkExperienceState
    ) : NavDirections {
        /**
         * Same packing rules as the education direction, under the key "editWorkExperienceState".
         */
        override val actionId: Int = R.id.action_profileGroupFragment_to_editWorkExperienceFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(EditWorkExperienceState::class.java)) {
                    result.putParcelable("editWorkExperienceState", this.editWorkExperienceState as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EditWorkExperienceState::class.java)) {
                    result.putSerializable("editWorkExperienceState", this.editWorkExperienceState as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        EditWorkExperienceState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Each factory returns a new NavDirections for NavController.navigate; the four argument-free
     * ones carry only an action id.
     */
    companion object {

        fun statusAndAvailabilityAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileGroup_to_statusAndAvailability)

        fun aboutYouAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileGroupFragment_to_aboutYouFragment)

        fun editLookingForAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileGroupFragment_to_editLookingForFragment)

        fun editSkillsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profileGroupFragment_to_editSkillsFragment)

        fun toEditWorkExperienceAction(editWorkExperienceState: EditWorkExperienceState): NavDirections =
            ActionProfileGroupFragmentToEditWorkExperienceFragment(editWorkExperienceState)

        fun toAddEducationAction(editEducationState: EditEducationState): NavDirections =
            ActionProfileGroupFragmentToAddEducationFragment(editEducationState)
    }
}
