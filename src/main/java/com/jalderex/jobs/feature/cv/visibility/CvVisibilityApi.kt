/*
 * Retrofit API that PUTs the CV search-visibility flag; success and error bodies are both typed as
 * Unit.
 */
package com.jalderex.jobs.feature.cv.visibility

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

interface CvVisibilityApi {
    @PUT("profiles/current/cv/search-visibility/")
    suspend fun updateSearchVisibility(@Body request: UpdateCVVisibilityRequest): NetworkResponse<Unit, Unit>
}
