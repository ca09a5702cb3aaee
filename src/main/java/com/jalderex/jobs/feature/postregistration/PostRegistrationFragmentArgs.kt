/*
 * Rebuilds the post-registration screen's typed arguments from a Bundle by reading two required
 * keys in order: "postRegistrationData" first, then "source". Each value must be present, non-null
 * and of a Parcelable or Serializable type, or fromBundle throws before any
 * PostRegistrationFragmentArgs is built.
 */
package com.jalderex.jobs.feature.postregistration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import java.io.Serializable

data class PostRegistrationFragmentArgs(
    val postRegistrationData: PostRegistrationData,
    val source: UserCameToAuthFrom
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostRegistrationFragmentArgs {
            // Sets the bundle's class loader before any get call, so that stored Parcelable values
            // can be unmarshalled with the app's own classes.
            bundle.classLoader = PostRegistrationFragmentArgs::class.java.classLoader
            val postRegistrationData: PostRegistrationData
            // A missing key and a key mapped to null fail differently: a missing key throws here,
            // and a stored null throws at the elvis below.
            if (!bundle.containsKey("postRegistrationData")) {
                throw IllegalArgumentException("Required argument \"postRegistrationData\" is missing and does not have an android:defaultValue")
            } else {
                // This check looks at the declared class, not the stored value, so it gives the
                // same answer on every call. If it fails, the key is never read.
                if (Parcelable::class.java.isAssignableFrom(PostRegistrationData::class.java) || Serializable::class.java.isAssignableFrom(
                        PostRegistrationData::class.java
                    )
                ) {
                    // The cast is to the nullable type so that a stored null reaches the elvis
                    // throw. A value of some other type would throw ClassCastException instead.
                    postRegistrationData = bundle.get("postRegistrationData") as PostRegistrationData?
                        ?: throw IllegalArgumentException("Argument \"postRegistrationData\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PostRegistrationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                val source: UserCameToAuthFrom
                // The "source" key is checked only after "postRegistrationData" has been read, so
                // a bundle missing both keys reports only "postRegistrationData".
                if (!bundle.containsKey("source")) {
                    throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
                } else {
                    if (Parcelable::class.java.isAssignableFrom(UserCameToAuthFrom::class.java) || Serializable::class.java.isAssignableFrom(
                            UserCameToAuthFrom::class.java
                        )
                    ) {
                        source = bundle.get("source") as UserCameToAuthFrom?
                            ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(
                            UserCameToAuthFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }

                    return PostRegistrationFragmentArgs(postRegistrationData, source)
                }
            }
        }
    }
}
