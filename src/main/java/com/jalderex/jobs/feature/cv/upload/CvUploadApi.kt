/*
 * Declares the Retrofit call that posts an UploadCVRequest body to the current profile's CV
 * endpoint and returns a NetworkResponse.
 */
package com.jalderex.jobs.feature.cv.upload

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CvUploadApi {

    @POST("profiles/current/cv/")
    suspend fun postCv(
        @Body uploadCVRequest: UploadCVRequest,
    ): NetworkResponse<Unit, Unit>
}
