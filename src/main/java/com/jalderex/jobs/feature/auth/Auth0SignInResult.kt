package com.jalderex.jobs.feature.auth

import com.auth0.android.result.Credentials
import com.jalderex.jobs.feature.auth.jwt.ReedJWT

/**
 * Holds the Auth0 Credentials together with a ReedJWT as one result.
 */
data class Auth0SignInResult(val credentials: Credentials, val reedJWT: ReedJWT)
