/*
 * Retrofit API fetching the current profile's current CV status, wrapped in NetworkResponse.
 */
package com.jalderex.jobs.feature.cv.status

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.GET

interface CvStatusService {
    @GET("profiles/current/cv/current/status/")
    suspend fun fetchCvStatus(): NetworkResponse<CvStatusResponse, Unit>
}
