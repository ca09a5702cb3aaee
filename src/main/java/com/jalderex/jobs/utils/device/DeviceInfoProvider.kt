/*
 * Builds a DeviceInfo from the Build manufacturer and model strings and exposes a Koin module that
 * registers it.
 */
package com.jalderex.jobs.utils.device

import android.os.Build
import org.koin.core.module.Module
import org.koin.dsl.module

private val deviceModule =
    module {
        // A Koin factory builds a new DeviceInfo on every resolution rather than caching a single
        // one.
        factory<DeviceInfo> { getDeviceInfo() }
    }

fun getDeviceInfo(): DeviceInfo {
    return createDeviceInfo()
}

fun createDeviceInfo(): DeviceInfo {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL

    return DeviceInfoImpl(
        manufacturer = manufacturer,
        model = model
    )
}

fun getDeviceModule(): Module {
    return deviceModule
}
