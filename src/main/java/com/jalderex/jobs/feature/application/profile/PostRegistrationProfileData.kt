/*
 * Holds the profile to submit together with the access and refresh token strings that go with it.
 */
package com.jalderex.jobs.feature.application.profile

import com.jalderex.jobs.feature.profile.UserProfileForUpdate

data class PostRegistrationProfileData(
    val userProfileForUpdate: UserProfileForUpdate,
    val accessToken: String,
    val refreshToken: String
)
