/*
 * Maps the auth-event navigation argument to a wrapped AuthEvent, or returns null when it matches
 * no known value.
 */
package com.jalderex.jobs.feature.search

fun JobsSearchFragmentArgs.mapToAuthEvent(): AuthEventMessage? {
    return when {
        // This is a substring match and is tested first, so any value containing the reset marker
        // becomes sign-in.
        authEvent.contains("reset-password-success") -> AuthEventMessage.Event(AuthEvent.AuthEventSignIn)
        authEvent == "auth_sign_in_event" -> AuthEventMessage.Event(AuthEvent.AuthEventSignIn)
        authEvent == "auth_sign_up_event" -> AuthEventMessage.Event(AuthEvent.AuthEventRegister)
        else -> null
    }
}
