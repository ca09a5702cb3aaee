package com.jalderex.jobs.components.network.retrofit

import java.io.IOException

/**
 * Every case extends NetworkResponse<Nothing, Nothing>, so through out-variance each fits any
 * NetworkResponse<S, E>. Bodies are held as Any.
 */
sealed class NetworkResponse<out SuccessResponse : Any, out ErrorResponse: Any> {

    data class Success(
        val body: Any
    ): NetworkResponse<Nothing, Nothing>()


    sealed class Failure : NetworkResponse<Nothing, Nothing>() {

        data class HttpError(
            val errorBody: Any,
            val httpCode: Int
        ) : Failure()


        data class NetworkError(
            val exception: IOException
        ) : Failure()


        data class OtherError(
            val exception: Throwable
        ) : Failure()
    }
}
