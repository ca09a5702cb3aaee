/*
 * Result of a refresh-token request: a token string, or one of two error objects, network or
 * other.
 */
package com.jalderex.jobs.components.network

sealed class RefreshTokenResult {
    data class Token(val token: String) : RefreshTokenResult()
    sealed class ErrorGettingAccessToken : RefreshTokenResult() {
        object NetworkError : ErrorGettingAccessToken()
        object OtherError : ErrorGettingAccessToken()
    }
}
