package com.jalderex.jobs.components.network.retrofit

import java.io.IOException

/**
 * Result of an API call: the decoded body, or a failure. Failures other than HttpError extend
 * NetworkResponse<Nothing, Nothing>, so through out-variance they fit any NetworkResponse<S, E>.
 */
sealed class NetworkResponse<out SuccessResponse : Any, out ErrorResponse: Any> {

    data class Success<SuccessResponse : Any>(
        val body: SuccessResponse
    ): NetworkResponse<SuccessResponse, Nothing>()


    sealed class Failure<out ErrorResponse : Any> : NetworkResponse<Nothing, ErrorResponse>() {

        data class HttpError<ErrorResponse : Any>(
            val errorBody: ErrorResponse,
            val httpCode: Int
        ) : Failure<ErrorResponse>()


        data class NetworkError(
            val exception: IOException
        ) : Failure<Nothing>()


        data class OtherError(
            val exception: Throwable
        ) : Failure<Nothing>()
    }
}
