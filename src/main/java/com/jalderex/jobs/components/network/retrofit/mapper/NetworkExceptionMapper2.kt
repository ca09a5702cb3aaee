/*
 * Turns a failed network response into an app network exception and throws it, so a call to map
 * ends by throwing rather than returning a value.
 */
package com.jalderex.jobs.components.network.retrofit.mapper

import com.jalderex.jobs.components.exceptions.AppException
import com.jalderex.jobs.components.network.retrofit.NetworkResponse

internal class NetworkExceptionMapper2 : NetworkExceptionMapper {

    override fun map(response: NetworkResponse.Failure<*>): AppException.NetworkException {
        throw when (val failure = response) {
            is NetworkResponse.Failure.HttpError -> {
                // An HTTP error becomes a generic exception with no cause attached, so its details
                // are not passed on.
                AppException.NetworkException.OtherException()
            }

            is NetworkResponse.Failure.NetworkError -> {
                // Network and other errors keep the original exception as the cause.
                AppException.NetworkException.UnknownHostException(failure.exception)
            }

            is NetworkResponse.Failure.OtherError -> {
                AppException.NetworkException.OtherException(failure.exception)
            }
        }
    }
}
