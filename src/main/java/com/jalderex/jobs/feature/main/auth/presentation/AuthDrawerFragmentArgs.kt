/*
 * Moves the auth drawer's one required argument, where the user came from, into and out of a
 * Bundle under the "source" key: toBundle writes it as a Parcelable, and fromBundle reads it back,
 * throwing IllegalArgumentException when the key is absent or holds null.
 */
package com.jalderex.jobs.feature.main.auth.presentation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom

/**
 * Arguments of the auth drawer: where the user came from, stored under "source" by
 * JobsNavDirections.toAuthDrawerFragment.
 */
data class AuthDrawerFragmentArgs(
    val userCameToAuthFrom: UserCameToAuthFrom
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("source", userCameToAuthFrom)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthDrawerFragmentArgs {
            // Set before reading, so the Parcelable value is unpacked with this class's loader.
            bundle.classLoader = AuthDrawerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val source = bundle.get("source") as UserCameToAuthFrom?
                ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            return AuthDrawerFragmentArgs(source)
        }
    }
}
