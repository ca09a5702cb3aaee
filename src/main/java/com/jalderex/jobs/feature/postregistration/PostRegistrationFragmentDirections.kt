/*
 * Describes the one navigation action from the post-registration form to the two-option dialog,
 * packing its TwoOptionsDialogParameters into a Bundle under the key "params". Callers go through
 * the companion factory, because the outer class has a private constructor and is never
 * instantiated.
 */
package com.jalderex.jobs.feature.postregistration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import java.io.Serializable

class PostRegistrationFragmentDirections private constructor() {
    
    data class ActionPostRegistrationFormToTwoOptionsDialog(private val params: TwoOptionsDialogParameters) : NavDirections {
        override val actionId = R.id.action_postRegistrationForm_to_twoOptionsDialog

        /**
         * A new Bundle is built on every read of arguments. Parcelable is tried before
         * Serializable, so a type that implements both is stored with putParcelable.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
                    putParcelable("params", params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
                    putSerializable("params", params as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(TwoOptionsDialogParameters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    companion object {
        fun actionToTwoOptionsDialog(params: TwoOptionsDialogParameters): NavDirections =
            ActionPostRegistrationFormToTwoOptionsDialog(params)
    }
}
