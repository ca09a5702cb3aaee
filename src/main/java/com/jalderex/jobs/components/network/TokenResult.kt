/*
 * Same shape as RefreshTokenResult plus an anonymous-user case, which a when over it must cover
 * separately from the errors.
 */
package com.jalderex.jobs.components.network

sealed class TokenResult {
    data class Token(val token: String) : TokenResult()
    object NoTokenUserIsAnonymous : TokenResult()
    sealed class ErrorGettingAccessToken : TokenResult() {
        object NetworkError : ErrorGettingAccessToken()
        object OtherError : ErrorGettingAccessToken()
    }
}
