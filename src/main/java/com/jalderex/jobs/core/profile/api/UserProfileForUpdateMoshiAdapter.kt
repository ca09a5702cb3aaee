package com.jalderex.jobs.core.profile.api

import com.jalderex.jobs.components.network.MoshiAdapter
import com.jalderex.jobs.core.profile.UserProfile
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Custom Moshi adapter that writes a [UserProfile] as a [UserProfileRequestDto].
 */
class UserProfileForUpdateMoshiAdapter : MoshiAdapter {
    @ToJson
    fun toJson(profile: UserProfile): UserProfileRequestDto {
        // Only these seven fields go into the update body. Any other profile data is not sent.
        return UserProfileRequestDto(
            firstName = profile.firstName,
            lastName = profile.lastName,
            phone = profile.phone,
            eligibleToWorkInUk = profile.eligibleToWorkInUk,
            country = profile.country,
            locationName = profile.locationName,
            currentPosition = profile.currentPosition,
        )
    }

    // Only serialisation is supported; reading a profile back is never expected.
    @FromJson
    fun fromJson(dto: UserProfileRequestDto): UserProfile =
        throw IllegalStateException("this should never happen")
}
