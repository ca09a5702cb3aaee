package com.jalderex.jobs.components.di

import android.content.Context
import com.jalderex.jobs.utils.providers.AndroidContextProvider
import com.jalderex.jobs.utils.providers.ResourceProvider
import org.koin.dsl.module

/**
 * Koin module for application-level resource providers.
 *
 * Available dependencies:
 * - ResourceProvider: AndroidContextProvider instance built from the Android Context
 */
val providersModule = module {
    // One shared instance for the app; needs a Context already registered in Koin.
    single<ResourceProvider>{ AndroidContextProvider(get<Context>()) }
}
