/*
 * Declares a Retrofit suspend call that POSTs a JobSearchRequest as the JSON body and returns a
 * NetworkResponse typed with AverageSalaryDTO and Unit.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AverageSalaryService {

    @POST("jobs/average-salary/anonymous/")
    suspend fun fetchAverageSalary(
        @Body searchRequestDTO: JobSearchRequest
    ): NetworkResponse<AverageSalaryDTO, Unit>
}
