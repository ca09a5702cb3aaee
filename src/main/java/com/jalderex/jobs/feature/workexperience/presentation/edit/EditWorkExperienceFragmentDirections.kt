/*
 * Lists the navigation actions the edit screen can take. The companion's factories are the entry
 * points: a discard modal with no arguments, and a two-option dialog whose
 * TwoOptionsDialogParameters are written into a fresh Bundle under "params" each time arguments is
 * read.
 */
package com.jalderex.jobs.feature.workexperience.presentation.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import java.io.Serializable

sealed class EditWorkExperienceFragmentDirections {

  data class ActionEditWorkExperienceToTwoOptionsDialog(val params: TwoOptionsDialogParameters) : NavDirections {
    override val actionId: Int = R.id.action_editWorkExperience_to_twoOptionsDialog

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as
        // Parcelable; a type implementing neither throws only when arguments is read, not at
        // construction.
        if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
          bundle.putParcelable("params", params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
          bundle.putSerializable("params", params as Serializable)
        } else {
          throw UnsupportedOperationException(TwoOptionsDialogParameters::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
      }
  }

  companion object {
    /**
     * Carries just the action id with an empty argument bundle.
     */
    fun actionToDiscardModal(): NavDirections = ActionOnlyNavDirections(R.id.action_editWorkExperience_to_discardModal)

    fun actionToTwoOptionsDialog(params: TwoOptionsDialogParameters): NavDirections {
      return ActionEditWorkExperienceToTwoOptionsDialog(params)
    }
  }
}
