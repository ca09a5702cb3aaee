/*
 * Lets Moshi convert between ChangeEmailCredentials and ChangeEmailRequestDto, so credentials are
 * read and written through the DTO's JSON form.
 */
package com.jalderex.jobs.screens.manage.settings.account.changeemail.api

import com.jalderex.jobs.components.network.MoshiAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Suppress("unused")
class ChangeEmailMoshiAdapter : MoshiAdapter {
    @FromJson
    fun fromJson(credentialsDto: ChangeEmailRequestDto): ChangeEmailCredentials {
        return ChangeEmailCredentials(
            credentialsDto.email.orEmpty(),
            credentialsDto.password.orEmpty()
        )
    }

    @ToJson
    fun toJson(credentials: ChangeEmailCredentials): ChangeEmailRequestDto {
        return ChangeEmailRequestDto(
            credentials.email,
            credentials.password
        )
    }
}
