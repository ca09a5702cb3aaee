/*
 * Token fetch outcome: the token on success, no detail on failure.
 */
package com.jalderex.jobs.feature.dev

sealed class TokenResult2 {
    data class TokenSuccess(val token: String) : TokenResult2() {
        override fun toString() = "Success(token=$token)"
    }

    object TokenFailure : TokenResult2()
}
