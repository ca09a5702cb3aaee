/*
 * Koin gives each TimeProvider request a fresh SystemTimeProvider instance.
 */
package com.jalderex.jobs.utils.time

import org.koin.dsl.module

object TimeModule {
    val module = module {
        factory<TimeProvider> { SystemTimeProvider() }
    }
}
