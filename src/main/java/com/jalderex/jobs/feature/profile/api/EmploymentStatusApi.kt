/*
 * Sends a StatusAndAvailability body by PUT to the current profile's employment-status endpoint;
 * both response type parameters are Unit.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import retrofit2.http.Body
import retrofit2.http.PUT

interface EmploymentStatusApi {

    @PUT("profiles/current/employment-status/")
    suspend fun updateEmploymentStatus(@Body status: StatusAndAvailability): NetworkResponse<Unit, Unit>
}
