/*
 * Declares a Retrofit endpoint that fetches the anonymous dashboard with a suspending GET and
 * types the response as NetworkResponse of DashboardResultDto.
 */
package com.jalderex.jobs.feature.manage.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.manage.data.json.DashboardResultDto
import retrofit2.http.GET
import retrofit2.http.Headers

internal interface DashboardApi {

    /**
     * Every call sends this fixed API version header.
     */
    @Headers("x-api-version: 2.0")
    @GET("dashboard/anonymous/")
    suspend fun getDashboard(): NetworkResponse<DashboardResultDto, Unit>
}
