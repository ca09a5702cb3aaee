/*
 * Declares suspend Retrofit endpoints that create, update and delete the current profile's work
 * experience. Each one returns a NetworkResponse with a typed success body and a typed error body.
 */
package com.jalderex.jobs.feature.workexperience.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkErrorResponse
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface WorkExperienceService {
  /**
   * Only create has a success body, and that body holds a workExperienceId read from "result".
   */
  @POST("profiles/current/work-experience/")
  suspend fun createWorkExperience(
    @Body request: WorkExperience,
  ): NetworkResponse<UpdateWorkExperienceResponseDTO, NetworkErrorResponse>

  @PUT("profiles/current/work-experience/{id}/")
  suspend fun updateWorkExperience(
    @Path("id") id: Int,
    @Body request: WorkExperience,
  ): NetworkResponse<Unit, NetworkErrorResponse>

  /**
   * Delete parses no error body, so its error type is Unit.
   */
  @DELETE("profiles/current/work-experience/{id}/")
  suspend fun deleteWorkExperience(
    @Path("id") id: Int,
  ): NetworkResponse<Unit, Unit>
}
