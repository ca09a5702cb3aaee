/*
 * Token result with a single case, Success, whose credentials may be null.
 */
package com.jalderex.jobs.feature.auth

import com.auth0.android.result.Credentials

sealed class TokenResult2 {
    data class Success(val payload: Credentials?) : TokenResult2()
}
