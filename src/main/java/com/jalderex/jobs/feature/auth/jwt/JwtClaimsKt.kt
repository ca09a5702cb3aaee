/*
 * Reads the app's custom claims from a decoded JWT by fixed claim keys. The user id and name
 * readers pass the claim's converted value straight through, so they may return null. The method
 * reader maps four known provider strings to an AuthMethod. Any other value is logged as an error
 * and returned as UNKNOWN, without throwing.
 */
package com.jalderex.jobs.feature.auth.jwt

import com.auth0.android.jwt.JWT
import com.jalderex.jobs.feature.auth.AuthMethod
import timber.log.Timber

fun JWT.parseReedUserId(): Long? = getClaim("https://www.reed.co.uk/api/auth/reedDbUserId").asLong()

fun JWT.parseFirstName(): String? = getClaim("https://www.reed.co.uk/api/auth/socialFirstName").asString()

fun JWT.parseSecondName(): String? = getClaim("https://www.reed.co.uk/api/auth/socialLastName").asString()

fun JWT.parseAuthMethod(): AuthMethod {
    val authMethod = getClaim("https://www.reed.co.uk/api/auth/method").asString()
    return when (authMethod) {
        "google-oauth2" -> AuthMethod.GOOGLE
        "apple" -> AuthMethod.APPLE
        "auth0" -> AuthMethod.MAIL
        "facebook" -> AuthMethod.FACEBOOK
        else -> {
            val exception = IllegalArgumentException("unknown signup method: $authMethod")
            Timber.e(exception)
            AuthMethod.UNKNOWN
        }
    }
}
