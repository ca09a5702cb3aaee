/*
 * Holds the cancel dialog's two navigation arguments and rebuilds them from a Bundle. It fails
 * fast when either key is absent or when resultOnConfirm is null. Equality, hash and string form
 * cover both fields, so instances with the same reason and flag compare equal.
 */
package com.jalderex.jobs.feature.application.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalderex.jobs.feature.jobdetails.LeaveJobDetailsReason
import java.io.Serializable

class CancelApplicationFragmentArgs(
    val resultOnConfirm: LeaveJobDetailsReason,
    val showSaveButton: Boolean
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelApplicationFragmentArgs {
            // Set before reading so that bundle.get can unmarshal the reason with this class's
            // loader.
            bundle.classLoader = CancelApplicationFragmentArgs::class.java.classLoader
            val __resultOnConfirm : LeaveJobDetailsReason?
            if (bundle.containsKey("resultOnConfirm")) {
                // Checked at runtime on the declared type. An enum passes because every Kotlin
                // enum is Serializable; any other type stops with UnsupportedOperationException
                // before the cast is used.
                if (Parcelable::class.java.isAssignableFrom(LeaveJobDetailsReason::class.java) ||
                                Serializable::class.java.isAssignableFrom(LeaveJobDetailsReason::class.java)) {
                    __resultOnConfirm = bundle.get("resultOnConfirm") as LeaveJobDetailsReason?
                } else {
                    throw UnsupportedOperationException(LeaveJobDetailsReason::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, separately from a missing
                // key.
                if (__resultOnConfirm == null) {
                    throw IllegalArgumentException("Argument \"resultOnConfirm\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultOnConfirm\" is missing and does not have an android:defaultValue")
            }
            val __showSaveButton : Boolean
            if (bundle.containsKey("showSaveButton")) {
                // getBoolean would return false for a missing key, so the containsKey check is
                // what makes the flag required.
                __showSaveButton = bundle.getBoolean("showSaveButton")
            } else {
                throw IllegalArgumentException("Required argument \"showSaveButton\" is missing and does not have an android:defaultValue")
            }
            return CancelApplicationFragmentArgs(__resultOnConfirm, __showSaveButton)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelApplicationFragmentArgs) return false

        if (resultOnConfirm != other.resultOnConfirm) return false
        if (showSaveButton != other.showSaveButton) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier combination. For example, a reason hash of 7 with true gives 31*7
        // + 1231 = 1448.
        var result = resultOnConfirm.hashCode()
        result = 31 * result + showSaveButton.hashCode()
        return result
    }

    override fun toString(): String {
        return "CancelApplicationFragmentArgs(resultOnConfirm=$resultOnConfirm, showSaveButton=$showSaveButton)"
    }
}
