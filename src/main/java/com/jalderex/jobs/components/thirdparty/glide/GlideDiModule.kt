/*
 * Registers a Koin factory that creates a new GlideConfig each time a GlideConfigModule is
 * requested.
 */
package com.jalderex.jobs.components.thirdparty.glide

import org.koin.core.module.Module
import org.koin.dsl.module

val glideModule: Module = module {
    factory<GlideConfigModule> { GlideConfig() }
}
