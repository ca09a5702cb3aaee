/*
 * Converts auth-layer results into the network layer's token results, with public extension
 * functions that delegate to internal mappers. Each mapper covers its cases in a when expression
 * with no else branch. A success whose payload or access token is null becomes OtherError rather
 * than a token.
 */
package com.jalderex.jobs.feature.auth

import com.jalderex.jobs.components.network.RefreshTokenResult
import com.jalderex.jobs.components.network.TokenResult

fun SignInResult.toTokenResult(): TokenResult = mapToTokenResult()
fun TokenResult2.toRefreshTokenResult(): RefreshTokenResult = mapToRefreshTokenResult()

/**
 * Only a Success can yield a token, and because there is no else branch, adding a subtype forces
 * this mapping to be revisited before it compiles.
 */
internal fun TokenResult2.mapToRefreshTokenResult(): RefreshTokenResult = 
    when (this) {
        SignedInState -> {
            RefreshTokenResult.ErrorGettingAccessToken.NetworkError
        } 
        SignedOutState -> {
            RefreshTokenResult.ErrorGettingAccessToken.OtherError
        }          
        is TokenResult2.Success -> {
            val accessToken = payload?.accessToken
            if (accessToken == null) {
                RefreshTokenResult.ErrorGettingAccessToken.OtherError
            } else {
                RefreshTokenResult.Token(token = accessToken)
            }
        }
    }

internal fun SignInResult.mapToTokenResult(): TokenResult {
    return when(this) {
        SignInResult.Failure.NetworkError -> {
            TokenResult.ErrorGettingAccessToken.NetworkError
        }
        SignInResult.Failure.OtherError -> {
            TokenResult.ErrorGettingAccessToken.OtherError
        }
        // Cancellation is not treated as an error; it reports the user as anonymous, with no
        // token.
        SignInResult.Cancelled -> {
            TokenResult.NoTokenUserIsAnonymous
        }
        is SignInResult.Success -> {
            val accessToken = payload?.accessToken
            if (accessToken == null) {
                TokenResult.ErrorGettingAccessToken.OtherError
            } else {
                TokenResult.Token(token = accessToken)
            }
        }
    }
}
