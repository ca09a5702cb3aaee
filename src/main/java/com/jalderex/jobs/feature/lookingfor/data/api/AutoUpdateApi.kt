/*
 * Retrofit endpoint that PUTs an AutoUpdate body to set the current profile's job-preference
 * auto-update flag.
 */
package com.jalderex.jobs.feature.lookingfor.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

internal interface AutoUpdateApi {

    @PUT("profiles/current/job-preference/auto-update/")
    suspend fun updateAutoUpdate(@Body autoUpdate: AutoUpdate): NetworkResponse<Unit, Unit>
}
