package com.jalderex.jobs.components.network

import com.jalderex.jobs.feature.postregistration.Token

/**
 * The signed-in user's tokens, as the authenticated HTTP client needs them.
 */
interface PostRegistrationApi {
    suspend fun fetchUserSession(): TokenResult

    /**
     * @param token The token to store.
     */
    suspend fun saveToken(token: Token)

    suspend fun refreshAccessToken(): RefreshTokenResult
}
