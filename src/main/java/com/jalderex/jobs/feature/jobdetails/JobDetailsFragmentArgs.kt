/*
 * Rebuilds the job details navigation arguments from a Bundle. jobId and source are required and
 * throw IllegalArgumentException when missing. showSimilarJobs falls back to true and
 * isRegistrationUsed to false.
 */
package com.jalderex.jobs.feature.jobdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import java.io.Serializable

data class JobDetailsFragmentArgs(
    val jobId: Long,
    val source: UserCameToJobFrom,
    val showSimilarJobs: Boolean = true,
    val isRegistrationUsed: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JobDetailsFragmentArgs {
            // The class loader is set before any read so that the Parcelable or Serializable
            // source value can be unmarshalled with this app's classes.
            bundle.setClassLoader(JobDetailsFragmentArgs::class.java.classLoader)
            val __jobId : Long
            if (bundle.containsKey("jobId")) {
                __jobId = bundle.getLong("jobId")
            } else {
                throw IllegalArgumentException("Required argument \"jobId\" is missing and does not have an android:defaultValue")
            }
            val __source : UserCameToJobFrom?
            if (bundle.containsKey("source")) {
                // This test checks the declared class, not the stored value. It fails only if
                // UserCameToJobFrom implements neither interface, and then any bundle holding
                // source throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(UserCameToJobFrom::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserCameToJobFrom::class.java)) {
                    __source = bundle.get("source") as UserCameToJobFrom?
                } else {
                    throw UnsupportedOperationException(UserCameToJobFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still throws, because the constructor takes
                // a non-null source.
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val __showSimilarJobs : Boolean
            // The fallback of true matches the constructor default, so a bundle without this key
            // gives the same result as leaving the argument out.
            __showSimilarJobs = if (bundle.containsKey("showSimilarJobs")) {
                bundle.getBoolean("showSimilarJobs")
            } else {
                true
            }
            val __isRegistrationUsed : Boolean
            __isRegistrationUsed = if (bundle.containsKey("isRegistrationUsed")) {
                bundle.getBoolean("isRegistrationUsed")
            } else {
                false
            }
            return JobDetailsFragmentArgs(__jobId, __source, __showSimilarJobs, __isRegistrationUsed)
        }
    }
}
