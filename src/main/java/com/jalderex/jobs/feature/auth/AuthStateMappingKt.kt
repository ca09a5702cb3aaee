/*
 * Reduces the two-valued auth state to a boolean sign-in flag.
 */
package com.jalderex.jobs.feature.auth

val AuthState.isSignedIn: Boolean
    get() {
        return when (this) {
            AuthState.SIGNED_IN -> true
            AuthState.SIGNED_OUT -> false
        }
    }
