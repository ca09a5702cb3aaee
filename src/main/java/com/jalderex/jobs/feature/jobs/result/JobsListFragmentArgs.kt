/*
 * Rebuilds the jobs-list screen's navigation arguments from a Bundle: fromBundle sets the class
 * loader, requires the "jobsListArguments" key, checks that JobsListArguments is Parcelable or
 * Serializable, and rejects a null value before wrapping it.
 */
package com.jalderex.jobs.feature.jobs.result

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class JobsListFragmentArgs(
    val jobsListArguments: JobsListArguments,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JobsListFragmentArgs {
            // Set before reading, so that a parcelled JobsListArguments can be unmarshalled with
            // this app's classes.
            bundle.classLoader = JobsListFragmentArgs::class.java.classLoader

            // Check if the bundle has the necessary argument
            require(bundle.containsKey("jobsListArguments")) { ERROR_MESSAGE }

            // Validate argument type
            val isParcelable = Parcelable::class.java.isAssignableFrom(JobsListArguments::class.java)
            val isSerializable = Serializable::class.java.isAssignableFrom(JobsListArguments::class.java)
            // The type check runs before the read, so a type that is neither fails with
            // UnsupportedOperationException even when the key is present.
            if (!isParcelable && !isSerializable) {
                throw UnsupportedOperationException(
                    "${JobsListArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // Retrieve the argument, rejecting a null value
            val jobsListArguments = bundle.get("jobsListArguments") as JobsListArguments?
                ?: throw IllegalArgumentException("Argument \"jobsListArguments\" is marked as non-null but was passed a null value.")

            return JobsListFragmentArgs(jobsListArguments)
        }

        private const val ERROR_MESSAGE =
            "Required argument \"jobsListArguments\" is missing and does not have an android:defaultValue"
    }
}
