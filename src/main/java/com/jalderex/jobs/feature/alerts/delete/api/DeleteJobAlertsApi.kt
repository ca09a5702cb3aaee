/*
 * Retrofit endpoint that sends the alert ids to delete as a JSON body. It uses @HTTP with hasBody,
 * because Retrofit's @DELETE rejects a body.
 */
package com.jalderex.jobs.feature.alerts.delete.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Headers

interface DeleteJobAlertsApi {

    @Headers("x-api-version: 2.0")
    @HTTP(method = "DELETE", path = "jobs/search-criteria/anonymous/", hasBody = true)
    suspend fun deleteJobAlerts(@Body deleteJobAlertsBody: DeleteJobAlertsRequestDTO): NetworkResponse<Unit, Unit>
}
