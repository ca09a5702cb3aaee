/*
 * Declares the Retrofit endpoints for the current profile's contact preferences, both on one path:
 * GET returns a GetNotificationsConfig and PUT sends a NotificationsConfig body.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface ContactPreferencesApi {
    @GET("profiles/current/contact-preferences/")
    suspend fun getContactPreferences(): NetworkResponse<GetNotificationsConfig, Unit>


    @PUT("profiles/current/contact-preferences/")
    suspend fun updateContactPreferences(
        @Body config: NotificationsConfig
    ): NetworkResponse<Unit, Unit>
}
