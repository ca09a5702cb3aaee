/*
 * Declares the Retrofit endpoint that sends a new email and password to the current profile's
 * credentials with PUT.
 */
package com.jalderex.jobs.feature.settings.account.changeemail.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

interface ChangeEmailApi {

    @PUT("profiles/current/credentials/")
    suspend fun changeEmail(@Body request: ChangeEmailRequest): NetworkResponse<Unit, Any>
}
