package com.jalderex.jobs.components.network

import com.jalderex.jobs.components.network.moshi.moshiModule
import com.jalderex.jobs.components.network.register.createRegisterModule
import com.jalderex.jobs.components.network.retrofit.mapper.NetworkExceptionMapper
import com.jalderex.jobs.components.network.retrofit.mapper.NetworkExceptionMapper2
import com.jalderex.jobs.components.network.transparency.transparencyModule
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Global network module with the base API url and the exception mapper
 */
fun networkModule() = module {
    // Named, so that consumers ask for this String by the BASE_API_URL qualifier. The system
    // property jobs.api.url points the app at another backend (local stand-in).
    single<String>(named("BASE_API_URL")) {
        System.getProperty("jobs.api.url") ?: "https://api.jobboard.example/mobile-api-jobseeker/"
    }
    single<NetworkExceptionMapper> { NetworkExceptionMapper2() }
}

/**
 * Joins every network module into one list so Koin loads them together.
 */
fun getNetworkModules() =
    networkModule() +
        networkModule +
        createRegisterModule() +
        transparencyModule +
        moshiModule()
