/*
 * Declares the Retrofit call that registers an anonymous device app instance, sending the device
 * app ref as a header; both response types are Unit.
 */
package com.jalderex.jobs.components.network.register

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RegisterDeviceApi {
    @POST("device-app-instances/anonymous/")
    suspend fun registerDevice(
        @Header("x-device-app-ref") deviceAppRef: String,
        @Body params: RegisterParams
    ): NetworkResponse<Unit, Unit>
}
