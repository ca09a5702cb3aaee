/*
 * Holds the one required argument of the edit-education fragment, an EditEducationState, and
 * rebuilds it from a Bundle through fromBundle. Equality, hash and text form depend on that state
 * alone.
 */
package com.jalderex.jobs.feature.education.presentation.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class EditEducationFragmentArgs(
  public val editEducationState: EditEducationState,
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as EditEducationFragmentArgs

    if (editEducationState != other.editEducationState) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = editEducationState.hashCode()
    return result
  }

  public override fun toString(): String {
    return "EditEducationFragmentArgs(editEducationState=$editEducationState)"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EditEducationFragmentArgs {
      // The bundle uses this class's loader so that unparcelling can find the app's
      // EditEducationState subclasses.
      bundle.setClassLoader(EditEducationFragmentArgs::class.java.classLoader)
      val __editEducationState : EditEducationState?
      if (bundle.containsKey("editEducationState")) {
        // EditEducationState extends Parcelable, so this check passes and the value is read
        // through the untyped get.
        if (Parcelable::class.java.isAssignableFrom(EditEducationState::class.java) ||
            Serializable::class.java.isAssignableFrom(EditEducationState::class.java)) {
          // The nullable cast lets a stored null reach the null check below. A value of an
          // unrelated type fails here with ClassCastException.
          __editEducationState = bundle.get("editEducationState") as EditEducationState?
        } else {
          throw UnsupportedOperationException(EditEducationState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__editEducationState == null) {
          throw IllegalArgumentException("Argument \"editEducationState\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"editEducationState\" is missing and does not have an android:defaultValue")
      }
      return EditEducationFragmentArgs(__editEducationState)
    }
  }
}
