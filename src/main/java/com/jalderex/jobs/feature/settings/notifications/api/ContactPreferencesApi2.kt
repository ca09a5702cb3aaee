/*
 * Retrofit endpoints that read and write the current device app instance's anonymous contact
 * preferences, wrapping each result in NetworkResponse.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface ContactPreferencesApi2 {
    @GET("device-app-instances/current/contact-preferences/anonymous/")
    suspend fun fetchAnonymousContactPreferences(): NetworkResponse<NotificationsPushSignOutResponse, Unit>

    /**
     * PUT sends the whole DTO to the same path the GET reads.
     */
    @PUT("device-app-instances/current/contact-preferences/anonymous/")
    suspend fun updateAnonymousContactPreferences(
        @Body dto: NotificationsPushSignOutDTO
    ): NetworkResponse<Unit, Unit>
}
