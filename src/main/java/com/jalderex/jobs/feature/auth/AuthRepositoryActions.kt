/*
 * Suspend auth actions: log out, sign in by running a supplied outcome callback, and finish
 * post-registration with a refresh token.
 */
package com.jalderex.jobs.feature.auth

interface AuthRepositoryActions {
    suspend fun logOut(): AuthResult

    suspend fun signIn(
        type: AuthenticationSignInType,
        signInOutcome: suspend () -> SignInOutcome
    ): AuthResult2

    suspend fun finishPostRegistration(refreshToken: String): AuthEvent
}
