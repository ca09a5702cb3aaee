/*
 * Adapts a Retrofit call whose body is decoded as responseType by wrapping it in
 * NetworkResponseCall, which also receives the converter for error bodies.
 */
package com.jalderex.jobs.components.network.retrofit

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import okhttp3.ResponseBody

class NetworkResponseCallAdapter(
    private val responseType: Type,
    private val errorBodyConverter: Converter<ResponseBody, Any>
) : CallAdapter<Any, Call<Any>> {
    override fun responseType() = responseType

    override fun adapt(call: Call<Any>) =
        NetworkResponseCall(call, errorBodyConverter, responseType)



}
