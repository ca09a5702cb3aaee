/*
 * Holds a user's names alongside their access and refresh tokens.
 */
package com.jalderex.jobs.feature.postregistration

data class UserRegistrationData(
    val firstName: String,
    val lastName: String,
    val accessToken: String,
    val refreshToken: String
)
