/*
 * Sign-out outcome: signed out, or a failure carrying its cause.
 */
package com.jalderex.jobs.feature.auth

sealed class AuthResult {
    object SignedOut : AuthResult()
    data class Failure(val e: Throwable) : AuthResult()
}
