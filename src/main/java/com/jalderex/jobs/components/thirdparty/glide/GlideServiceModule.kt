/*
 * Binds ImageLoader as a Koin singleton backed by GlideImageLoader, built with the injected
 * Context.
 */
package com.jalderex.jobs.components.thirdparty.glide

import org.koin.core.module.Module
import org.koin.dsl.module

val serviceModule: Module = module {
    single<ImageLoader> { GlideImageLoader(context = get()) }
}
