/*
 * Rebuilds the recommended-jobs screen's navigation arguments from a Bundle. jobId and
 * userCameFrom are required, and a missing key makes fromBundle throw IllegalArgumentException.
 * externalJobLink is optional and falls back to an empty string when its key is absent.
 */
package com.jalderex.jobs.feature.applicationconfirmation.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import java.io.Serializable

data class RecommendedJobsFragmentArgs(
    val jobId: Long,
    val userCameFrom: UserCameToJobFrom,
    val externalJobLink: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecommendedJobsFragmentArgs {
            val jobId: Long
            val userCameFrom: UserCameToJobFrom
            val externalJobLink: String
            // Sets the bundle's class loader before any read, so a Parcelable or Serializable
            // userCameFrom can be unmarshalled with this app's classes.
            bundle.classLoader = RecommendedJobsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("jobId")) {
                jobId = bundle.getLong("jobId")
                if (bundle.containsKey("userCameFrom")) {
                    // Checked at run time; if UserCameToJobFrom is neither Parcelable nor
                    // Serializable, reading it throws UnsupportedOperationException instead.
                    if (Parcelable::class.java.isAssignableFrom(UserCameToJobFrom::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)
                    ) {
                        // A key that is present but holds null is rejected through the elvis
                        // throw.
                        userCameFrom = bundle.get("userCameFrom") as UserCameToJobFrom?
                            ?: throw IllegalArgumentException("Argument \"userCameFrom\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(UserCameToJobFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"userCameFrom\" is missing and does not have an android:defaultValue")
                }
                // A present externalJobLink key holding null still throws; only an absent key gets
                // the default.
                if (bundle.containsKey("externalJobLink")) {
                    externalJobLink = bundle.getString("externalJobLink")
                        ?: throw IllegalArgumentException("Argument \"externalJobLink\" is marked as non-null but was passed a null value.")
                } else {
                    externalJobLink = ""
                }
                return RecommendedJobsFragmentArgs(jobId, userCameFrom, externalJobLink)
            }
            // Reached only when jobId is missing; userCameFrom is checked only after jobId is
            // found.
            throw IllegalArgumentException("Required argument \"jobId\" is missing and does not have an android:defaultValue")
        }
    }
}
