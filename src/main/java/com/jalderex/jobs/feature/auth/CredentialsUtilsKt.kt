/*
 * Builds new Credentials with the given refresh token only when this one has none; otherwise
 * returns this unchanged.
 */
package com.jalderex.jobs.feature.auth

import com.auth0.android.result.Credentials

fun Credentials.withRefreshToken(olfRefreshToken: String) =
    if (refreshToken == null)
        Credentials(idToken, accessToken, type, olfRefreshToken, expiresAt, scope)
    else
        this
