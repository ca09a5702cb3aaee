/*
 * Tells Retrofit to use NetworkResponseCallAdapter only for service methods that return
 * Call<NetworkResponse<S, E>>. It splits that type into the success type S and the error type E,
 * then fetches a body converter for E from the Retrofit instance.
 */
package com.jalderex.jobs.components.network.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class NetworkResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        return when {
            // Returning null lets Retrofit try other factories for return types that are not Call.
            !isCallType(returnType) -> {
                return null
            }

            returnType !is ParameterizedType -> {
                throw IllegalStateException(
                    "return type must be parameterized as Call<NetworkResponse<<Foo>> or "
                            + "Call<NetworkResponse<out Foo>>"
                )
            }

            // A Call of anything other than NetworkResponse, such as Call<String>, is also left to
            // other factories.
            getRawType(getParameterUpperBound(0, returnType)) != NetworkResponse::class.java -> {
                return null
            }

            else -> {
                val resultResponseType = getParameterUpperBound(0, returnType)
                if (resultResponseType !is ParameterizedType) {
                    throw IllegalStateException(
                        "Response must be parameterized as "
                                + "NetworkResponse<Foo> or NetworkResponse<out Foo>"
                    )
                }

                // For Call<NetworkResponse<User, NetworkErrorResponse>> this yields User and
                // NetworkErrorResponse, and a wildcard out bound resolves to its upper bound.
                val successBodyType = getParameterUpperBound(0, resultResponseType)
                val errorBodyType = getParameterUpperBound(1, resultResponseType)
                NetworkResponseCallAdapter(
                    successBodyType,
                    retrofit.nextResponseBodyConverter(
                        null,
                        errorBodyType,
                        annotations
                    )
                )
            }
        }
    }
    fun isCallType(type: Type) = Call::class.java == getRawType(type)

}
