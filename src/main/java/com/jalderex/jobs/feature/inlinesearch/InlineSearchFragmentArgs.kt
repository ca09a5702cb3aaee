/*
 * Holds the one required navigation argument, an InlineSearchParameters stored under the "search"
 * key. fromBundle rebuilds it from a Bundle and throws at once if the key is missing or its value
 * is null.
 */
package com.jalderex.jobs.feature.inlinesearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class InlineSearchFragmentArgs(
    val search: InlineSearchParameters
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): InlineSearchFragmentArgs {
            // The class loader is set before reading, so the Parcelable can be rebuilt with this
            // app's classes.
            bundle.setClassLoader(InlineSearchFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("search")) {
                throw IllegalArgumentException("Required argument \"search\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(InlineSearchParameters::class.java) &&
                    !Serializable::class.java.isAssignableFrom(InlineSearchParameters::class.java)) {
                throw UnsupportedOperationException(InlineSearchParameters::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A present key that holds null still fails, because the property is non-null. A value
            // of any other type fails at the cast.
            val search = bundle.get("search") as InlineSearchParameters?
            if (search == null) {
                throw IllegalArgumentException("Argument \"search\" is marked as non-null but was passed a null value.")
            }
            return InlineSearchFragmentArgs(search)
        }
    }
}
