/*
 * Maps between the wire DTO and ChangePasswordCredentials for Moshi, so the API can take the
 * credentials type directly as a request body.
 */
package com.jalderex.jobs.feature.settings.account.changepassword.api

import com.jalderex.jobs.components.network.ApiMarker
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class ChangePasswordMoshiAdapter: ApiMarker {
    @FromJson
    fun fromJson(credentialsDto: ChangePasswordRequestDto): ChangePasswordCredentials {
        // Missing JSON fields fall back to empty strings.
        val password = credentialsDto.password ?: ""
        val newPassword = credentialsDto.newPassword ?: ""
        return ChangePasswordCredentials(password, newPassword)
    }

    @ToJson
    fun toJson(credentials: ChangePasswordCredentials): ChangePasswordRequestDto {
        return ChangePasswordRequestDto(
            password = credentials.password,
            newPassword = credentials.newPassword
        )
    }

}
