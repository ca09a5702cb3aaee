package com.jalderex.jobs.feature.auth

/**
 * How the user signed in, read from the ID token's method claim.
 */
enum class AuthMethod {
    MAIL,
    GOOGLE,
    FACEBOOK,
    APPLE,
    UNKNOWN
}
