/*
 * Registers device storage in Koin as factories, so each request gets a new DeviceStorageImpl on
 * the named IO dispatcher and a new DeviceAppRefStorage.
 */
package com.jalderex.jobs.components.storage.device

import com.jalderex.jobs.components.network.DeviceAppRefStorage
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun deviceStorageModule(): Module = module {
    factory<DeviceStorage> {
        DeviceStorageImpl(
            ioDispatcher = get(named("IO DISPATCHER")),
            context = get()
        )
    }
    factory { DeviceAppRefStorage(get()) }
}
