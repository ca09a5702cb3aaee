/*
 * Koin gives each UuidGenerator request a fresh RandomUuidGenerator instance.
 */
package com.jalderex.jobs.utils.uuid

import org.koin.dsl.module

object UuidModule {
    val module = module {
        factory<UuidGenerator> { RandomUuidGenerator() }
    }
}
