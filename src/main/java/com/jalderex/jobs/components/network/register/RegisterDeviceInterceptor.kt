/*
 * Blocks on a device registration result, then forwards each request with an x-device-app-ref
 * header, or throws if registration failed. If the server answers 400 with a JSON reason of
 * deviceAppRefNotFound, the first response is closed, registerAgain is awaited and the request is
 * sent once more. Any other response is returned, with its body rebuilt when it was read.
 */
package com.jalderex.jobs.components.network.register

import com.jalderex.jobs.components.network.InterceptorErrorWrapper
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class RegisterDeviceInterceptor(
    private val registeredDeviceAppRefProvider: ProfileFetcher,
    private val registerDeviceErrorHandler: AccountCreator,
    private val moshi: Moshi
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val initialResponse = runBlocking { registeredDeviceAppRefProvider.fetchRegistration() }.let { deviceRegistrationResult ->
            registerAndProceed(deviceRegistrationResult, chain)
        }
        // Only a 400 with a body is inspected; every other response passes through with its body
        // unread.
        if (initialResponse.code != 400 || initialResponse.body == null) {
            return initialResponse
        }

        // string() reads and consumes the one-shot body, so every path below must either re-attach
        // it or close the response.
        val bodyString = initialResponse.body!!.string()

        // A body that is not valid JSON or does not match the error shape becomes null, which
        // takes the pass-through branch.
        val bodyError = try {
            moshi.adapter(RegisterDeviceAppRefErrorBody::class.java).fromJson(bodyString)
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
        if(bodyError?.reason != "deviceAppRefNotFound") {
            // The body was consumed above, so it is handed on as a fresh copy
            val responseBody = bodyString.toResponseBody()
            return initialResponse.newBuilder()
                .body(responseBody)
                .build()
        }
        // The first response is closed before chain.proceed is called a second time for the retry.
        initialResponse.close()

        // The server does not know the device app ref: register again and retry the request
        return runBlocking { registerDeviceErrorHandler.registerAgain() }.let {
            // The retried response is returned without the 400 check, so one request triggers at
            // most one re-registration.
            registerAndProceed(it, chain)
        }
    }


    /**
     * Success proceeds with the ref header; each failure is thrown: a network error's own
     * IOException, an interception error wrapped in InterceptorErrorWrapper, a server error as a
     * new IOException.
     */
    fun registerAndProceed(result: RegisterDeviceResult, chain: Interceptor.Chain): Response =
        when (result) {
            is RegisterDeviceResult.Registered -> {
                chain.proceedWithRegisteredDeviceAppRef(result.deviceAppRef)
            }

            is RegisterDeviceResult.RegisterDeviceFailure -> throw when (result) {
                is RegisterDeviceResult.RegisterDeviceFailure.NetworkError -> result.error
                is RegisterDeviceResult.RegisterDeviceFailure.InterceptionError ->
                    InterceptorErrorWrapper(RegisterDeviceDuringInterceptionError())
                RegisterDeviceResult.RegisterDeviceFailure.ServerError ->
                    IOException("server error during device registration")
            }
        }

    /*
         All requests here should carry an x-device-app-ref header.
     */
    private fun Interceptor.Chain.proceedWithRegisteredDeviceAppRef(deviceAppRef: String) =
        proceed(
            request()
                .newBuilder()
                .header("x-device-app-ref", deviceAppRef)
                .build()
        )
}
