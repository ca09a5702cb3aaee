/*
 * Rebuilds the navigation arguments for the submit-application screen from a Bundle. The single
 * argument "param" is required and must not be null. Reading it either returns the wrapped value
 * or throws.
 */
package com.jalderex.jobs.feature.application.submit

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class SubmitApplicationFragmentArgs(
    val param: SubmitApplicationParameter
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitApplicationFragmentArgs {
            // The bundle's class loader is set before any read, so the stored Parcelable or
            // Serializable value can be unmarshalled with this app's classes.
            bundle.classLoader = SubmitApplicationFragmentArgs::class.java.classLoader
            val __param : SubmitApplicationParameter
            if (bundle.containsKey("param")) {
                // This check is on the declared class, not the stored value. If
                // SubmitApplicationParameter is neither Parcelable nor Serializable, every call
                // throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SubmitApplicationParameter::class.java) ||
                    Serializable::class.java.isAssignableFrom(SubmitApplicationParameter::class.java)) {
                        // A key that is present but holds null is rejected with
                        // IllegalArgumentException, just like a missing key.
                        __param = bundle.get("param") as SubmitApplicationParameter?
                                ?: throw IllegalArgumentException("Argument \"param\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        SubmitApplicationParameter::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"param\" is missing and does not have an android:defaultValue")
            }
            return SubmitApplicationFragmentArgs(__param)
        }
    }
}
