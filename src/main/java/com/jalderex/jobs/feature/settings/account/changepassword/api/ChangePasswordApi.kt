/*
 * Declares the Retrofit call that sends the current and new password as a PUT body to the current
 * profile's credentials endpoint.
 */
package com.jalderex.jobs.feature.settings.account.changepassword.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

interface ChangePasswordApi {
    @PUT("profiles/current/credentials/")
    suspend fun changePassword(
        @Body credentials: ChangePasswordCredentials
    ): NetworkResponse<Unit, Any>
}
