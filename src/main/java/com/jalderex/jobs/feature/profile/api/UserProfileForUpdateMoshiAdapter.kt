/*
 * Lets Moshi serialize a UserProfileForUpdate by mapping it to a UserProfileRequestDto, copying
 * seven fields across; Moshi then writes that DTO with the DTO's own adapter. The reverse
 * direction is not supported: the @FromJson method always throws IllegalStateException.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.components.network.ApiMarker
import com.jalderex.jobs.feature.profile.UserProfileForUpdate
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UserProfileForUpdateMoshiAdapter : ApiMarker {

    @FromJson
    fun fromJson(dto: UserProfileRequestDto): UserProfileForUpdate {
        error("this should never happen")
    }

    @ToJson
    fun toJson(profile: UserProfileForUpdate): UserProfileRequestDto {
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
}
