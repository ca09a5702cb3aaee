/*
 * Koin module that provides a new LocationDataSource for each LocationProvider request.
 */
package com.jalderex.jobs.utils.location

import android.content.Context
import org.koin.dsl.module

fun locationModule() = module {
    factory<LocationProvider> {
        LocationDataSource(get<Context>())
    }
}
