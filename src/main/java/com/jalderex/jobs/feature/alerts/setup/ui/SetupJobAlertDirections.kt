/*
 * Builds the navigation action from the job alert setup screen to a two-option dialog. The dialog
 * parameters are packed into the argument bundle under the key "params".
 */
package com.jalderex.jobs.feature.alerts.setup.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import java.io.Serializable

abstract class SetupJobAlertDirections private constructor() {
    companion object {
        fun actionToTwoOptionsDialog(params: TwoOptionsDialogParameters): NavDirections =
            ActionSetupJobAlertToTwoOptionsDialog(params)
    }

    data class ActionSetupJobAlertToTwoOptionsDialog(
        val params: TwoOptionsDialogParameters

    ) : NavDirections {

        override val actionId: Int = R.id.action_setupJobAlert_to_twoOptionsDialog

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on each read of arguments.
                val result = Bundle()
                // The checks look at the declared class, not the runtime object, so every instance
                // takes the same branch. Parcelable wins when a type implements both interfaces. A
                // type with neither throws UnsupportedOperationException, but only when arguments
                // is read.
                if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        TwoOptionsDialogParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }
    }
}
