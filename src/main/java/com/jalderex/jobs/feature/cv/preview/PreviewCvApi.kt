/*
 * Retrofit endpoint fetching the current profile's CV, wrapped in a NetworkResponse with a Unit
 * error body.
 */
package com.jalderex.jobs.feature.cv.preview

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.GET

interface PreviewCvApi {
    @GET("profiles/current/cv/")
    suspend fun fetchCurrentCv(): NetworkResponse<GetCurrentCvResponse, Unit>
}
