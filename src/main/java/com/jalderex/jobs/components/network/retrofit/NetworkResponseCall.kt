/*
 * Adapts a Retrofit Call so every outcome arrives through Callback.onResponse, never onFailure.
 * enqueue forwards to the delegate, and both delegate callbacks hand back Response.success, with
 * this wrapper as the call. The remaining members pass through to the delegate, except execute,
 * which throws, so only asynchronous use works.
 */
package com.jalderex.jobs.components.network.retrofit

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Wraps a Retrofit call so that it always succeeds with a NetworkResponse: Success with the body,
 * HttpError with the decoded error body, NetworkError for I/O failures, OtherError for the rest.
 */
class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val errorBodyConverter: Converter<ResponseBody, Any>,
    private val successType: Type,
) : Call<Any> {

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<Any>, throwable: Throwable) {
                val networkResponse = when (throwable) {
                    is IOException -> NetworkResponse.Failure.NetworkError(throwable)
                    else -> NetworkResponse.Failure.OtherError(throwable)
                }
                callback.onResponse(this@NetworkResponseCall, Response.success(networkResponse))
            }
        })
    }

    private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any, Any> {
        val body = response.body()
        if (response.isSuccessful) {
            return when {
                body != null -> NetworkResponse.Success(body)
                // A 2xx with no body (for example 204) counts as success only when the declared
                // success type is Unit. Any other type becomes OtherError.
                successType == Unit::class.java -> NetworkResponse.Success(Unit)
                else -> NetworkResponse.Failure.OtherError(
                    IllegalStateException("Empty body for HTTP ${response.code()}")
                )
            }
        }
        val errorBody = response.errorBody()
        val convertedError = try {
            // A zero contentLength is skipped, while -1 (unknown length) still goes to the
            // converter. A converter exception becomes null, so an unparsable or missing error
            // body both end in OtherError.
            errorBody?.takeIf { it.contentLength() != 0L }?.let { errorBodyConverter.convert(it) }
        } catch (e: Exception) {
            null
        }
        return if (convertedError != null) {
            NetworkResponse.Failure.HttpError(convertedError, response.code())
        } else {
            NetworkResponse.Failure.OtherError(
                IllegalStateException("HTTP ${response.code()} without a readable error body")
            )
        }
    }

    override fun isExecuted() = delegate.isExecuted

    /**
     * Clones the delegate and keeps the converter and type, so a retried call stays wrapped.
     */
    override fun clone() = NetworkResponseCall(delegate.clone(), errorBodyConverter, successType)

    override fun isCanceled() = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    override fun execute(): Response<Any> {
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
    }

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
