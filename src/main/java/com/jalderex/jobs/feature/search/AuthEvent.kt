/*
 * A closed set of two authentication outcomes, registration and sign-in, each a stateless
 * singleton.
 */
package com.jalderex.jobs.feature.search

sealed class AuthEvent {
    data object AuthEventRegister : AuthEvent()
    data object AuthEventSignIn : AuthEvent()
}
