/*
 * Koin modules that expose the process lifecycle, its coroutine scope, and the IO and Default
 * dispatchers under string qualifiers.
 */
package com.jalderex.jobs.utils.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

val lifecycleModule = module {
    // factory runs the lambda again on every lookup, but ProcessLifecycleOwner.get() returns the
    // same process-wide owner each time.
    factory<CoroutineScope>(named("APP_LIFECYCLE_COROUTINE_SCOPE")) {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    factory<Lifecycle>(named("APP_LIFECYCLE")) {
        ProcessLifecycleOwner.get().lifecycle
    }
}

fun createDispatcherModule() = module {
    // Each injection site must use exactly the same qualifier text, spaces included.
    single<CoroutineDispatcher>(named("IO DISPATCHER")) {
        Dispatchers.IO
    }
    single<CoroutineDispatcher>(named("COMPUTATION DISPATCHER")) {
        Dispatchers.Default
    }
}
