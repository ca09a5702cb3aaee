/*
 * Lets Moshi read and write ChangeEmailRequest by mapping it to and from the DTO's JSON shape.
 */
package com.jalderex.jobs.feature.settings.account.changeemail.api

import com.jalderex.jobs.components.network.ApiMarker
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ChangeEmailMoshiAdapter : ApiMarker {

    @FromJson
    fun fromJson(credentialsDto: ChangeEmailRequestDto): ChangeEmailRequest =
        ChangeEmailRequest(credentialsDto.email.orEmpty(), credentialsDto.password.orEmpty())

    @ToJson
    fun toJson(credentials: ChangeEmailRequest): ChangeEmailRequestDto =
        ChangeEmailRequestDto(credentials.email, credentials.password)
}
