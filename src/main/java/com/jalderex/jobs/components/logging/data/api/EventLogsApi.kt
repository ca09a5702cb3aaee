/*
 * Retrofit declarations for the two event-log POST endpoints, which take the same batched body;
 * the repository picks one by sign-in state and only checks which NetworkResponse kind comes back.
 */
package com.jalderex.jobs.components.logging.data.api

import com.jalderex.jobs.components.logging.data.model.EventLogsRequest
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface EventLogsApi {

    @POST("event-logs/")
    suspend fun postEventLogs(
        @Body eventLogsRequest: EventLogsRequest,
    ): NetworkResponse<Unit, Unit>

    @POST("event-logs/anonymous/")
    suspend fun postAnonymousEventLogs(
        @Body eventLogsRequest: EventLogsRequest,
    ): NetworkResponse<Unit, Unit>
}
