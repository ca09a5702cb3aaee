package com.jalderex.jobs.components.network

/**
 * How a response relates to the access token that was sent: a 401 with a token means it expired.
 */
enum class TokenState {
    Normal,
    TokenExpired,
}
