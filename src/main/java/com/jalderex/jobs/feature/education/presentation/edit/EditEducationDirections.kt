/*
 * Builds the navigation actions that leave the edit-education screen. One goes to a discard modal
 * with no arguments. The other goes to a two-option dialog and carries a
 * TwoOptionsDialogParameters value. Callers hand the returned NavDirections to navigation, which
 * reads actionId and arguments from it.
 */
package com.jalderex.jobs.feature.education.presentation.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import java.io.Serializable

public class EditEducationDirections private constructor() {
  public companion object {
    /**
     * This action carries no arguments, so only its action id matters.
     */
    public fun actionToDiscardModal(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editEducation_to_discardModal)

    public fun actionToTwoOptionsDialog(params: TwoOptionsDialogParameters):
        NavDirections = ActionEditEducationToTwoOptionsDialog(params)
  }

  /**
   * Equality and hash depend on params alone, so two actions built from equal params compare
   * equal.
   */
  public class ActionEditEducationToTwoOptionsDialog(
    public val params: TwoOptionsDialogParameters,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_editEducation_to_twoOptionsDialog

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check runs on the class at runtime, and the matching put call stores params under
        // the key "params". Parcelable is tested first, so a class that implements both interfaces
        // is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          // This branch runs only if the class implements neither interface, and the exception is
          // raised when arguments is read, not when the action is built.
          throw UnsupportedOperationException(TwoOptionsDialogParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionEditEducationToTwoOptionsDialog

      if (params != other.params) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = params.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionEditEducationToTwoOptionsDialog(params=$params)"
    }
  }
}
