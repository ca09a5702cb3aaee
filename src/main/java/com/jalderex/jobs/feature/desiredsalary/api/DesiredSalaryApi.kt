/*
 * Retrofit endpoint that sends a desired salary as the JSON body of a PUT to the current profile's
 * salary preference.
 */
package com.jalderex.jobs.feature.desiredsalary.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

interface DesiredSalaryApi {

    @PUT("profiles/current/job-preference/salary/")
    suspend fun saveSalary(@Body desiredSalaryDto: DesiredSalaryDto): NetworkResponse<Any, out Any>

}
