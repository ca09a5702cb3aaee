/*
 * Declares the Retrofit endpoint that posts a FeedbackRequest as the JSON request body.
 */
package com.jalderex.jobs.feature.feedback.send.api

import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {

  @POST("app/feedback/anonymous/")
  suspend fun sendAnonymousFeedback(@Body request: FeedbackRequest)

}
