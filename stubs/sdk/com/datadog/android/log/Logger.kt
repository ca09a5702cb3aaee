// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
// logs go to logcat (when enabled) with the logger's attributes; nothing is sent anywhere.
package com.datadog.android.log

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

class Logger private constructor(
    private val service: String,
    private val logcatLogsEnabled: Boolean,
    private val networkInfoEnabled: Boolean,
) {
    private val attributes = ConcurrentHashMap<String, String>()

    fun addAttribute(key: String, value: String) {
        attributes[key] = value
    }

    fun removeAttribute(key: String) {
        attributes.remove(key)
    }

    fun log(priority: Int, message: String, throwable: Throwable? = null) {
        if (!logcatLogsEnabled) return
        val text = if (attributes.isEmpty()) message else "$message $attributes"
        if (throwable != null) Log.println(priority, service, text + "\n" + Log.getStackTraceString(throwable))
        else Log.println(priority, service, text)
    }

    class Builder {
        private var service = "android"
        private var logcatLogsEnabled = false
        private var networkInfoEnabled = false

        fun setService(service: String): Builder = apply { this.service = service }

        fun setLogcatLogsEnabled(enabled: Boolean): Builder = apply { logcatLogsEnabled = enabled }

        fun setNetworkInfoEnabled(enabled: Boolean): Builder = apply { networkInfoEnabled = enabled }

        fun build(): Logger = Logger(service, logcatLogsEnabled, networkInfoEnabled)
    }
}
