package com.jalderex.jobs.feature.auth

import com.auth0.android.result.Credentials
import com.jalderex.jobs.feature.auth.jwt.ReedJwt

/**
 * Holds the Auth0 Credentials together with a ReedJwt as one result.
 */
data class Auth0SignInResult(val credentials: Credentials, val reedJWT: ReedJwt)
