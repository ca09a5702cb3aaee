/*
 * Adds three things to a Retrofit builder: a Moshi converter built from the Moshi instance in the
 * Koin scope, the NetworkResponse call adapter factory, and the base URL registered in Koin under
 * the name BASE_API_URL. It returns the same builder for chaining.
 */
package com.jalderex.jobs.components.network.retrofit

import com.squareup.moshi.Moshi
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

fun Retrofit.Builder.configureRetrofit(koinScope: Scope) : Retrofit.Builder {
    addConverterFactory(MoshiConverterFactory.create(koinScope.get<Moshi>()))
    addCallAdapterFactory(NetworkResponseCallAdapterFactory())
    baseUrl(
        koinScope.get<String>(named("BASE_API_URL"))
    )
    return this
}
