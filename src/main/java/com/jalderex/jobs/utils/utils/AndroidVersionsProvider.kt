package com.jalderex.jobs.utils.utils

import android.os.Build

/**
 * Tells whether the running Android version supports following the system's dark theme
 * (Android 10 and above).
 */
interface AndroidVersionsProvider {
    val isSupported: Boolean
}

class AndroidVersionsProviderImpl : AndroidVersionsProvider {
    override val isSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
