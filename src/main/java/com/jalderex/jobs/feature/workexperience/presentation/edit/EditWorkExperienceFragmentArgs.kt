/*
 * Turns a navigation Bundle back into the edit screen's argument holder, which needs one non-null
 * EditWorkExperienceState under the key "editWorkExperienceState". fromBundle fails fast: a
 * missing key, a value of a type a bundle cannot hold, or a null value each throws instead of
 * falling back to a default.
 */
package com.jalderex.jobs.feature.workexperience.presentation.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class EditWorkExperienceFragmentArgs(val editWorkExperienceState: EditWorkExperienceState) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditWorkExperienceFragmentArgs {
      // Set before reading so the bundle can resolve the state's parcelled subclasses.
      bundle.classLoader = EditWorkExperienceFragmentArgs::class.java.classLoader
      val __editWorkExperienceState : EditWorkExperienceState?
      if (bundle.containsKey("editWorkExperienceState")) {
        if (Parcelable::class.java.isAssignableFrom(EditWorkExperienceState::class.java) ||
            Serializable::class.java.isAssignableFrom(EditWorkExperienceState::class.java)) {
          // Always taken, since EditWorkExperienceState implements Parcelable.
          __editWorkExperienceState = bundle.get("editWorkExperienceState") as EditWorkExperienceState?
        } else {
          throw UnsupportedOperationException(EditWorkExperienceState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__editWorkExperienceState == null) {
          throw IllegalArgumentException("Argument \"editWorkExperienceState\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"editWorkExperienceState\" is missing and does not have an android:defaultValue")
      }
      return EditWorkExperienceFragmentArgs(__editWorkExperienceState)
    }
  }
}
