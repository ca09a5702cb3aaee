/*
 * Declares the two Retrofit calls on the current profile's current CV review endpoint: one fetches
 * the review and one requests it.
 */
package com.jalderex.jobs.feature.cvreview.data.remote

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.POST

interface CvReviewApi {

    @GET("profiles/current/cv/current/review/")
    suspend fun getReview(): NetworkResponse<CvReviewDto, Unit>

    @POST("profiles/current/cv/current/review/")
    suspend fun requestReview(): NetworkResponse<Unit, Unit>
}
