/*
 * Rebuilds the fragment's one required argument, the profile state, from a navigation Bundle. A
 * missing key, a null value, or a state type that is neither Parcelable nor Serializable each
 * throws instead of giving a default.
 */
package com.jalderex.jobs.feature.application.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class PostRegistrationProfileFragmentArgs(
  val state: PostRegistrationProfileState
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PostRegistrationProfileFragmentArgs {
      // Points the bundle at this app's class loader so that the stored Parcelable state can be
      // unmarshalled into the app's own classes.
      bundle.setClassLoader(PostRegistrationProfileFragmentArgs::class.java.classLoader)
      val __state : PostRegistrationProfileState?
      if (bundle.containsKey("state")) {
        // PostRegistrationProfileState implements Parcelable, so this check passes and the value
        // is read with a plain cast.
        if (Parcelable::class.java.isAssignableFrom(PostRegistrationProfileState::class.java) ||
            Serializable::class.java.isAssignableFrom(PostRegistrationProfileState::class.java)) {
          __state = bundle.get("state") as PostRegistrationProfileState?
        } else {
          throw UnsupportedOperationException(PostRegistrationProfileState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A bundle can hold the key with a null value, so containsKey alone does not prove the
        // argument is usable.
        if (__state == null) {
          throw IllegalArgumentException("Argument \"state\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"state\" is missing and does not have an android:defaultValue")
      }
      return PostRegistrationProfileFragmentArgs(__state)
    }
  }
}
