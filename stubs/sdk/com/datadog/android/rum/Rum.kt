// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
package com.datadog.android.rum

object Rum {
    @Volatile
    private var configuration: RumConfiguration? = null

    @JvmStatic
    fun enable(rumConfiguration: RumConfiguration) {
        configuration = rumConfiguration
    }
}
