/*
 * Rebuilds the search screen's single argument from a Bundle and maps it to the auth message its
 * ViewModel takes. A missing key becomes "", a key present with a null value throws, and
 * toSearchParameters turns anything but the two known event strings into null.
 */
package com.jalderex.jobs.feature.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class JobsSearchFragmentArgs (val authEvent: String = "") : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): JobsSearchFragmentArgs {
            // The class loader is set before reading so the Bundle can unparcel its values with
            // this module's classes.
            bundle.classLoader = JobsSearchFragmentArgs::class.java.classLoader
            val __authEvent : String?
            if (bundle.containsKey("authEvent")) {
                __authEvent = bundle.getString("authEvent")
                if (__authEvent == null) {
                    throw IllegalArgumentException("Argument \"authEvent\" is marked as non-null but was passed a null value.")
                }
            } else {
                    // An absent key gets the same default as the constructor, so
                    // toSearchParameters treats it as a skipped flow.
                    __authEvent = ""
            }
            return JobsSearchFragmentArgs(__authEvent)
        }
    }
}

/**
 * The auth flow the landing screen asked for, as the search screen's ViewModel takes it; null when
 * the user skipped.
 */
fun JobsSearchFragmentArgs.toSearchParameters(): AuthEventMessage? = when (authEvent) {
    "auth_sign_up_event" -> AuthEventMessage.Event(AuthEvent.AuthEventRegister)
    "auth_sign_in_event" -> AuthEventMessage.Event(AuthEvent.AuthEventSignIn)
    else -> null
}
