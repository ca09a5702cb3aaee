package com.jalderex.jobs.utils.utils

import android.os.Build

/**
 * Whether the device's Android version offers a feature the app depends on; isSupported is true
 * from Android 10, where the system dark theme can be followed.
 */
interface AndroidVersionsProvider {
    val isSupported: Boolean
}

class AndroidVersionsProviderImpl : AndroidVersionsProvider {
    override val isSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
