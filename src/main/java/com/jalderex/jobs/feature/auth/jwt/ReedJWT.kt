/*
 * Claims taken from an id token; only authMethod is non-nullable.
 */
package com.jalderex.jobs.feature.auth.jwt

import com.jalderex.jobs.feature.auth.AuthMethod

data class ReedJWT(
    val reedUserId: Long?,
    val firstName: String?,
    val secondName: String?,
    val authMethod: AuthMethod
)
