/*
 * Rebuilds the setup screen's argument object from a navigation Bundle, and requires a non-null
 * SetupJobAlertState under the key "jobAlertState".
 */
package com.jalderex.jobs.feature.alerts.setup.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertState
import java.io.Serializable

data class SetupJobAlertFragmentArgs(
    val jobAlertState: SetupJobAlertState
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupJobAlertFragmentArgs {
            // The class loader is set before reading so that a parcelled custom type stored in the
            // bundle can be recreated.
            bundle.classLoader = SetupJobAlertFragmentArgs::class.java.classLoader
            // A missing key fails at once because the argument has no default value.
            if (!bundle.containsKey("jobAlertState")) {
                throw IllegalArgumentException("Required argument \"jobAlertState\" is missing and does not have an android:defaultValue")
            } else {
                // Because the check is made on the class, a type that is neither Parcelable nor
                // Serializable throws before the bundle value is read at all.
                var jobAlertState = if (!Parcelable::class.java.isAssignableFrom(
                        SetupJobAlertState::class.java
                    ) &&
                    !Serializable::class.java.isAssignableFrom(
                        SetupJobAlertState::class.java

                    )
                ) {
                    throw UnsupportedOperationException(
                        SetupJobAlertState::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    bundle.get("jobAlertState") as SetupJobAlertState?
                }

                // A key that is present with a null value passes the containsKey check above, so
                // it is rejected separately here.
                if (jobAlertState == null) {
                    throw IllegalArgumentException("Argument \"jobAlertState\" is marked as non-null but was passed a null value.")
                } else {
                    return SetupJobAlertFragmentArgs(jobAlertState)
                }
            }
        }
    }
}
