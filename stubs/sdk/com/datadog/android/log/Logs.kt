// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
package com.datadog.android.log

object Logs {
    @Volatile
    private var configuration: LogsConfiguration? = null

    @JvmStatic
    fun enable(logsConfiguration: LogsConfiguration) {
        configuration = logsConfiguration
    }
}
