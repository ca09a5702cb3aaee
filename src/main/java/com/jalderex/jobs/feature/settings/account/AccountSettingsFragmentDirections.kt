/*
 * Supplies the navigation directions for the account settings screen. The two change screens take
 * no arguments. The delete confirmation dialog carries a TwoOptionsDialogParameters value, which
 * is packed into a Bundle whenever its arguments are read.
 */
package com.jalderex.jobs.feature.settings.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import java.io.Serializable

abstract class AccountSettingsFragmentDirections {
    class ToDeleteAccountConfirmationDialogAction(
        val params: TwoOptionsDialogParameters,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_accountSettingsFragment_toDeleteAccountConfirmationDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs each time arguments is read, and Parcelable is tried before
                // Serializable, so a class implementing both is stored with putParcelable under
                // the key "params".
                if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TwoOptionsDialogParameters::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    // Reached only when the parameters class implements neither interface, so the
                    // failure appears when the arguments are read, not when the action is built.
                    throw UnsupportedOperationException(TwoOptionsDialogParameters::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Equality and the hash below depend only on params, so two actions built from equal
         * parameters compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToDeleteAccountConfirmationDialogAction) return false
            if (params != other.params) return false
            return true
        }

        override fun hashCode(): Int {
            var result = params.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionAccountSettingsFragmentToDeleteAccountConfirmationDialog(params=$params)"
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections gives these actions an empty argument Bundle.
         */
        fun toChangeEmail(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountSettingsFragment_to_changeEmailFragment)

        fun toChangePassword(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountSettingsFragment_to_changePasswordFragment)

        fun toDeleteAccountConfirmationDialog(params: TwoOptionsDialogParameters): NavDirections =
            ToDeleteAccountConfirmationDialogAction(params)
    }
}
