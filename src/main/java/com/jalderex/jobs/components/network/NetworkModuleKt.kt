package com.jalderex.jobs.components.network

import com.jalderex.jobs.components.network.moshi.moshiModule
import com.jalderex.jobs.components.network.register.createRegisterModule
import com.jalderex.jobs.components.network.retrofit.mapper.NetworkExceptionMapper
import com.jalderex.jobs.components.network.retrofit.mapper.NetworkExceptionMapperImpl
import com.jalderex.jobs.components.network.transparency.getTransparencyModule
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Global network module with the base API url and the exception mapper
 */
fun networkModule() = module {
    // Named, so that consumers ask for this String by the BASE_API_URL qualifier.
    single<String>(named("BASE_API_URL")) { "https://api.jobboard.example/mobile-api-jobseeker/" }
    single<NetworkExceptionMapper> { NetworkExceptionMapperImpl() }
}

/**
 * Joins every network module into one list so Koin loads them together.
 */
fun getNetworkModules() =
    networkModule() +
        getNetworkModule() +
        createRegisterModule() +
        getTransparencyModule() +
        moshiModule()
