/*
 * Models a registration outcome: either the device app ref that was obtained, or one of three
 * failures that RegisterDeviceInterceptor turns into thrown exceptions.
 */
package com.jalderex.jobs.components.network.register

import java.io.IOException

sealed class RegisterDeviceResult {

    data class Registered(val deviceAppRef: String) : RegisterDeviceResult()

    sealed class RegisterDeviceFailure : RegisterDeviceResult() {
        data class NetworkError(val error: IOException) : RegisterDeviceFailure()
        object InterceptionError : RegisterDeviceFailure()
        object ServerError : RegisterDeviceFailure()
    }
}
