/*
 * Holds the single required navigation argument for the edit cover letter screen and rebuilds it
 * from a Bundle. fromBundle throws IllegalArgumentException when the key is missing or holds null.
 * It throws UnsupportedOperationException when the argument type is neither Parcelable nor
 * Serializable.
 */
package com.jalderex.jobs.feature.application.coverletter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class EditCoverLetterFragmentArgs(
  val userCameToCoverLetterFrom: UserCameToCoverLetterFrom
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditCoverLetterFragmentArgs {
      // The bundle's class loader is set to this class's loader so that the stored Parcelable or
      // Serializable value can be unmarshalled.
      bundle.classLoader = EditCoverLetterFragmentArgs::class.java.classLoader
      val __userCameToCoverLetterFrom : UserCameToCoverLetterFrom?
      if (bundle.containsKey("userCameToCoverLetterFrom")) {
        if (Parcelable::class.java.isAssignableFrom(UserCameToCoverLetterFrom::class.java) ||
            Serializable::class.java.isAssignableFrom(UserCameToCoverLetterFrom::class.java)) {
          __userCameToCoverLetterFrom = bundle.get("userCameToCoverLetterFrom") as UserCameToCoverLetterFrom?
        } else {
          throw UnsupportedOperationException(UserCameToCoverLetterFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just as a missing key is.
        if (__userCameToCoverLetterFrom == null) {
          throw IllegalArgumentException("Argument \"userCameToCoverLetterFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userCameToCoverLetterFrom\" is missing and does not have an android:defaultValue")
      }
      return EditCoverLetterFragmentArgs(__userCameToCoverLetterFrom)
    }
  }
}
