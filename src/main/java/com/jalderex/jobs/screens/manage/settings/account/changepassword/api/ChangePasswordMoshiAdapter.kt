/*
 * Lets Moshi convert between ChangePasswordCredentials and ChangePasswordRequestDto, pairing the
 * current password with the new one through the DTO's JSON form.
 */
package com.jalderex.jobs.screens.manage.settings.account.changepassword.api

import com.jalderex.jobs.components.network.MoshiAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Suppress("unused")
class ChangePasswordMoshiAdapter : MoshiAdapter {
    @FromJson
    fun fromJson(credentialsDto: ChangePasswordRequestDto): ChangePasswordCredentials {
        return ChangePasswordCredentials(
            credentialsDto.password.orEmpty(),
            credentialsDto.newPassword.orEmpty()
        )
    }

    @ToJson
    fun toJson(credentials: ChangePasswordCredentials): ChangePasswordRequestDto {
        return ChangePasswordRequestDto(
            credentials.password,
            credentials.newPassword
        )
    }
}
