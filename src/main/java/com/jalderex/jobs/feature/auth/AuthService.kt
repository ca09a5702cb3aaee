/*
 * Declares the sign-in operations: reading the sign-in state and the refresh token, renewing,
 * saving or clearing credentials, signing in, web logout, and choosing the environment. All calls
 * suspend except getSignInState and setEnvironment.
 */
package com.jalderex.jobs.feature.auth

import com.auth0.android.result.Credentials
import com.jalderex.jobs.components.environment.Environment

interface AuthService {
    suspend fun clearCredentials()

    suspend fun webLogOut()

    fun getSignInState(): AuthState

    suspend fun getRefreshToken(): String?

    suspend fun refreshCredentials(): SignInResult

    suspend fun renewCredentials(refreshToken: String): TokenResult2

    suspend fun saveCredentials(credentials: Credentials)

    suspend fun signIn(signInType: AuthenticationSignInType): Auth0SignInResult

    fun setEnvironment(environment: Environment)
}
