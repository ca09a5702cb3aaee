// STAND-IN for the Datadog SDK (no served version fits the app's calls): only the members the app calls,
package com.datadog.android.core.configuration

class Configuration private constructor(
    val clientToken: String,
    val env: String,
    val variant: String,
    val crashReportsEnabled: Boolean,
    val site: DatadogSite,
) {
    class Builder(private val clientToken: String, private val env: String, private val variant: String = "") {
        private var crashReportsEnabled = true
        private var site = DatadogSite.US1

        fun setCrashReportsEnabled(crashReportsEnabled: Boolean): Builder = apply { this.crashReportsEnabled = crashReportsEnabled }

        fun useSite(site: DatadogSite): Builder = apply { this.site = site }

        fun build(): Configuration = Configuration(clientToken, env, variant, crashReportsEnabled, site)
    }
}
