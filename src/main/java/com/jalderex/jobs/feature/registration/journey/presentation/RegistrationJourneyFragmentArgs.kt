/*
 * Reads the registration journey's two required navigation arguments out of a Bundle and returns
 * them as an immutable pair. fromBundle first sets the bundle's class loader, then checks each key
 * the same way. The key must be present, its declared type must be Parcelable or Serializable, and
 * its value must be non-null. Any failure throws before the object is built.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import java.io.Serializable

data class RegistrationJourneyFragmentArgs(
  val source: UserCameToAuthFrom,
  val postRegistrationData: PostRegistrationData
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegistrationJourneyFragmentArgs {
      // This must come before any get call, because unparcelling custom types with the default
      // class loader can fail to find the app's classes.
      bundle.classLoader = RegistrationJourneyFragmentArgs::class.java.classLoader
      val __source : UserCameToAuthFrom?
      if (bundle.containsKey("source")) {
        // A class-level check on the declared type that does not depend on the bundle's contents;
        // if the type is neither Parcelable nor Serializable, every call throws.
        if (Parcelable::class.java.isAssignableFrom(UserCameToAuthFrom::class.java) ||
            Serializable::class.java.isAssignableFrom(UserCameToAuthFrom::class.java)) {
          __source = bundle.get("source") as UserCameToAuthFrom?
        } else {
          throw UnsupportedOperationException(UserCameToAuthFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, with its
        // own message.
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      val __postRegistrationData : PostRegistrationData?
      if (bundle.containsKey("postRegistrationData")) {
        if (Parcelable::class.java.isAssignableFrom(PostRegistrationData::class.java) ||
            Serializable::class.java.isAssignableFrom(PostRegistrationData::class.java)) {
          __postRegistrationData = bundle.get("postRegistrationData") as PostRegistrationData?
        } else {
          throw UnsupportedOperationException(PostRegistrationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__postRegistrationData == null) {
          throw IllegalArgumentException("Argument \"postRegistrationData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"postRegistrationData\" is missing and does not have an android:defaultValue")
      }
      return RegistrationJourneyFragmentArgs(__source, __postRegistrationData)
    }
  }
}
